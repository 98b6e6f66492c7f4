/*
 * Ties one standing to its Dota2Team through the team_url SideloadKey and exposes it through a
 * covariant getTeam. Parcel writing and reading are left to the superclass, and the CREATOR builds
 * an empty instance that the inherited initFields fills.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Standing;
import com.fenvedex.network.SideloadKey;

public class Dota2Standing extends Standing {
    @SideloadKey("team_url")
    public Dota2Team team;

    public static final Parcelable.Creator<Dota2Standing> CREATOR = new Creator<Dota2Standing>() {
        public Dota2Standing createFromParcel(Parcel source) {
            return (Dota2Standing) new Dota2Standing().initFields(source);
        }

        public Dota2Standing[] newArray(int size) {
            return new Dota2Standing[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }
}
