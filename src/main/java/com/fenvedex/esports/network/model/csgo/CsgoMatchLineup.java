/*
 * Ties a match lineup entry to a player, a team and leader entries through three sideloaded
 * fields. Parcelling is left to MatchLineup, so these references are not carried when the object
 * crosses a Parcel.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.MatchLineup;
import com.fenvedex.network.SideloadKey;

public class CsgoMatchLineup extends MatchLineup {

    public static final Parcelable.Creator<CsgoMatchLineup> CREATOR = new Parcelable.Creator<CsgoMatchLineup>() {
        public CsgoMatchLineup createFromParcel(Parcel in) { return (CsgoMatchLineup) new CsgoMatchLineup().initFields(in); }
        public CsgoMatchLineup[] newArray(int size) { return new CsgoMatchLineup[size]; }
    };

    @SideloadKey("player_url")
    public CsgoPlayer player;

    @SideloadKey("team_url")
    public CsgoTeam team;

    @SideloadKey("leader_urls")
    public CsgoLeader[] leaders;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public CsgoTeam getTeam() {
        return team;
    }

    public CsgoPlayer getPlayer() {
        return player;
    }

    /**
     * Returns the leader array without copying it; it is null when nothing has been set.
     */
    public CsgoLeader[] getLeaders() {
        return leaders;
    }

}
