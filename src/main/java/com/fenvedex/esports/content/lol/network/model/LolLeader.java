/*
 * Types a leader's player and team as LolPlayer and LolTeam, each tied to its sideload key, and
 * returns them through narrowed getter overrides. The Parcelable creator builds an empty instance
 * and lets the inherited field reading fill it.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.network.SideloadKey;

public class LolLeader extends Leader {

    @SideloadKey("player_url")
    public LolPlayer player;

    @SideloadKey("team_url")
    public LolTeam team;

    @Override
    public LolTeam getTeam() {
        return team;
    }

    @Override
    public LolPlayer getPlayer() {
        return player;
    }

    /**
     * Both parcel overrides only delegate to the base class, so the player and team fields add
     * nothing to the parcel here.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { super.writeToParcel(dest, flags); }
    @Override protected void readFromParcel(Parcel in) { super.readFromParcel(in); }

    public static final Creator<LolLeader> CREATOR = new Creator<LolLeader>() {
        @Override
        public LolLeader createFromParcel(Parcel in) {
            return (LolLeader) new LolLeader().initFields(in);
        }

        @Override
        public LolLeader[] newArray(int size) {
            return new LolLeader[size];
        }
    };
}
