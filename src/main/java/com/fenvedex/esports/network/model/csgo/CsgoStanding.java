/*
 * Links a standing to its team through a field sideloaded from "team_url". The parcel methods only
 * forward to Standing, so team is not written or read here.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Standing;
import com.fenvedex.network.SideloadKey;

public class CsgoStanding extends Standing{

    public static final Parcelable.Creator<CsgoStanding> CREATOR = new Parcelable.Creator<CsgoStanding>() {
        public CsgoStanding createFromParcel(Parcel in) { return (CsgoStanding) new CsgoStanding().initFields(in); }
        public CsgoStanding[] newArray(int size) { return new CsgoStanding[size]; }
    };

    @SideloadKey("team_url")
    public CsgoTeam team;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Returns the sideloaded team unchanged, or null when it has not been set.
     */
    public CsgoTeam getTeam() {
        return team;
    }

}
