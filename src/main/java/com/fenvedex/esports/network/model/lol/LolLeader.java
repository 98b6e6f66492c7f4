/*
 * Lol leader model linking a team and a player through fields tagged with sideload keys. Covariant
 * overrides of Leader's getters return them as Lol types, and parcelling adds nothing beyond the
 * superclass.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Leader;
import com.fenvedex.network.SideloadKey;

public class LolLeader extends Leader {
    @SideloadKey("team_url")
    public LolTeam team;

    @SideloadKey("player_url")
    public LolPlayer player;

    @Override
    public LolTeam getTeam() {
        return team;
    }

    @Override
    public LolPlayer getPlayer() {
        return player;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Creates a fresh leader filled by the inherited initFields; the cast assumes that call
     * returns the same object.
     */
    public static final Parcelable.Creator<LolLeader> CREATOR = new Parcelable.Creator<LolLeader>() {
        public LolLeader createFromParcel(Parcel in) {
            return (LolLeader) new LolLeader().initFields(in);
        }

        public LolLeader[] newArray(int size) {
            return new LolLeader[size];
        }
    };
}
