/*
 * Holds a hero's name and avatar, and parcels both after the superclass data.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.network.model.SideloadedModel;

public class Dota2Hero extends SideloadedModel {

    public String name;

    public Avatar avatar;

    public Dota2Hero() {
        super();
    }

    public static final Parcelable.Creator<Dota2Hero> CREATOR = new Parcelable.Creator<Dota2Hero>() {
        @Override
        public Dota2Hero createFromParcel(Parcel in) {
            return (Dota2Hero) new Dota2Hero().initFields(in);
        }

        @Override
        public Dota2Hero[] newArray(int size) {
            return new Dota2Hero[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        // writeParcelable records the avatar's class, or a null marker when there is no avatar;
        // readParcelable uses Avatar's class loader to find that class again when reading.
        dest.writeParcelable(avatar, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // The name is read before the avatar to match the write order.
        name = in.readString();
        avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

}
