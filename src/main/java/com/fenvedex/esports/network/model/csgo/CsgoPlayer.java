/*
 * Extends Player with a sideloaded team and an array of leader entries. The parcel methods add
 * nothing to Player's own, so team and leaders are not carried across a Parcel.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.network.SideloadKey;

public class CsgoPlayer extends Player {

    public static final Parcelable.Creator<CsgoPlayer> CREATOR = new Parcelable.Creator<CsgoPlayer>() {
        public CsgoPlayer createFromParcel(Parcel in) { return (CsgoPlayer) new CsgoPlayer().initFields(in); }
        public CsgoPlayer[] newArray(int size) { return new CsgoPlayer[size]; }
    };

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

    /**
     * Returns the shared array, not a copy; it is null when unset.
     */
    public CsgoLeader[] getLeaders() {
        return leaders;
    }

    public CsgoTeam getTeam() {
        return team;
    }

}
