/*
 * Leaderboard entry for CS. The team and player are sideloaded from team_url and player_url, and
 * the getters override the base ones with CsgoTeam and CsgoPlayer return types. Parceling adds
 * nothing beyond Leader's handling.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.network.SideloadKey;

public class CsgoLeader extends Leader {

    @SideloadKey("team_url")
    public CsgoTeam team;

    @SideloadKey("player_url")
    public CsgoPlayer player;

    public static final Parcelable.Creator<CsgoLeader> CREATOR = new Parcelable.Creator<CsgoLeader>() {
        @Override
        public CsgoLeader createFromParcel(Parcel in) {
            return (CsgoLeader) new CsgoLeader().initFields(in);
        }

        @Override
        public CsgoLeader[] newArray(int size) {
            return new CsgoLeader[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Neither team nor player is written by this method.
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

    @Override
    public CsgoPlayer getPlayer() {
        return player;
    }
}
