/*
 * Links a leader entry to its team and player through fields sideloaded from "team_url" and
 * "player_url". writeToParcel and readFromParcel only call the superclass, so neither reference is
 * written or read here.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Leader;
import com.fenvedex.network.SideloadKey;

public class CsgoLeader extends Leader {

    /**
     * Rebuilds the object through initFields on a fresh instance; this class sets no team or
     * player during that step.
     */
    public static final Parcelable.Creator<CsgoLeader> CREATOR = new Parcelable.Creator<CsgoLeader>() {
        public CsgoLeader createFromParcel(Parcel in) { return (CsgoLeader) new CsgoLeader().initFields(in); }
        public CsgoLeader[] newArray(int size) { return new CsgoLeader[size]; }
    };

    @SideloadKey("team_url")
    public CsgoTeam team;

    @SideloadKey("player_url")
    public CsgoPlayer player;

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

}
