/*
 * Lol champion model holding a name and an Avatar, parcelled after the SideloadedModel base data.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.Avatar;
import com.fenvedex.network.model.SideloadedModel;

public class LolChampion extends SideloadedModel {
    public String name;
    public Avatar avatar;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        // avatar is written as a nested Parcelable; a null avatar is recorded as null and
        // readParcelable returns null for it.
        dest.writeParcelable(avatar, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        // Avatar's class loader is passed so the nested object can be recreated when unparceling.
        avatar = in.readParcelable(Avatar.class.getClassLoader());
    }

    public static final Parcelable.Creator<LolChampion> CREATOR = new Parcelable.Creator<LolChampion>() {
        public LolChampion createFromParcel(Parcel in) {
            return (LolChampion) new LolChampion().initFields(in);
        }

        public LolChampion[] newArray(int size) {
            return new LolChampion[size];
        }
    };
}
