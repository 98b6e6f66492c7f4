/*
 * Types a player's leaders and team as Lol models under their sideload keys and overrides the base
 * getters to return them. Parcel handling is left to the base class. The creator builds a blank
 * player and fills it with initFields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.network.SideloadKey;

public class LolPlayer extends Player {

    /**
     * This is null when leader_urls was never filled. getLeaders hands back this same array.
     */
    @SideloadKey("leader_urls")
    public LolLeader[] leaders;

    @SideloadKey("team_url")
    public LolTeam team;

    @Override
    public LolLeader[] getLeaders() {
        return leaders;
    }

    @Override
    public LolTeam getTeam() {
        return team;
    }

    @Override public void writeToParcel(Parcel dest, int flags) { super.writeToParcel(dest, flags); }
    @Override protected void readFromParcel(Parcel in) { super.readFromParcel(in); }

    public static final Creator<LolPlayer> CREATOR = new Creator<LolPlayer>() {
        @Override
        public LolPlayer createFromParcel(Parcel in) {
            return (LolPlayer) new LolPlayer().initFields(in);
        }

        @Override
        public LolPlayer[] newArray(int size) {
            return new LolPlayer[size];
        }
    };
}
