package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;

import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.network.model.SideloadedModel;

public class HotsHero extends SideloadedModel {
    public String name;
    public Avatar avatar;

    public static final Creator<HotsHero> CREATOR = new Creator<HotsHero>() {
        public HotsHero createFromParcel(Parcel source) {
            return (HotsHero) new HotsHero().initFields(source);
        }

        public HotsHero[] newArray(int size) {
            return new HotsHero[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeString(name);
        out.writeParcelable(avatar, i);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        avatar = in.readParcelable(Avatar.class.getClassLoader());
    }
}
