/*
 * Extends Team with sideloaded arrays of players and standings. Neither array is parcelled by this
 * class, because both parcel methods only forward to Team.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.network.SideloadKey;

public class CsgoTeam extends Team {

    public static final Parcelable.Creator<CsgoTeam> CREATOR = new Parcelable.Creator<CsgoTeam>() {
        public CsgoTeam createFromParcel(Parcel in) { return (CsgoTeam) new CsgoTeam().initFields(in); }
        public CsgoTeam[] newArray(int size) { return new CsgoTeam[size]; }
    };

    /**
     * CsgoPlayer and CsgoStanding each hold a CsgoTeam field, so the sideloaded objects can point
     * back to this team and form cycles.
     */
    @SideloadKey("player_urls")
    public CsgoPlayer[] players;

    @SideloadKey("standing_urls")
    public CsgoStanding[] standings;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public CsgoStanding[] getStandings() {
        return standings;
    }

    public CsgoPlayer[] getPlayers() {
        return players;
    }

}
