/*
 * Specializes the shared player model with this game's team and leader links, returning them
 * through the base getters with narrower types. The parcel methods add no fields of their own, so
 * this class does not write the team or leaders.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.network.SideloadKey;

public class CsgoPlayer extends Player {

    @SideloadKey("team_url")
    public CsgoTeam team;
    @SideloadKey("leader_urls")
    public CsgoLeader[] leaders;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public CsgoLeader[] getLeaders() {
        return leaders;
    }

    @Override
    public CsgoTeam getTeam() {
        return team;
    }

    public static final Parcelable.Creator<CsgoPlayer> CREATOR = new Parcelable.Creator<CsgoPlayer>() {

        @Override
        public CsgoPlayer createFromParcel(Parcel source) {
            CsgoPlayer player = new CsgoPlayer();
            // Passes the parcel to initFields on a fresh instance. The cast requires initFields to
            // return a CsgoPlayer.
            return (CsgoPlayer) player.initFields(source);
        }

        @Override
        public CsgoPlayer[] newArray(int size) {
            return new CsgoPlayer[size];
        }
    };
}
