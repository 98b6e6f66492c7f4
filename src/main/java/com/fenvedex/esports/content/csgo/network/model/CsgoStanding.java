/*
 * Ties a standing entry to this game's team type, exposing it through the base getTeam with a
 * narrower return type. Parceling is left to the superclass, so this class does not write the team
 * link.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.network.SideloadKey;

public class CsgoStanding extends Standing {

    @SideloadKey("team_url")
    public CsgoTeam team;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public CsgoTeam getTeam() {
        return team;
    }

    public static final Parcelable.Creator<CsgoStanding> CREATOR = new Parcelable.Creator<CsgoStanding>() {
        @Override
        public CsgoStanding createFromParcel(Parcel in) {
            CsgoStanding standing = new CsgoStanding();
            // Passes the parcel to initFields on an empty standing. The cast back requires
            // initFields to return a CsgoStanding.
            return (CsgoStanding) standing.initFields(in);
        }

        @Override
        public CsgoStanding[] newArray(int size) {
            return new CsgoStanding[size];
        }
    };
}
