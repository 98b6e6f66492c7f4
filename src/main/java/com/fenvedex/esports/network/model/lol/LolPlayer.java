/*
 * Specialises the shared Player model for League of Legends by attaching the player's team and
 * leaders under the team_url and leader_urls keys and returning them through covariant getters.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.network.SideloadKey;

public class LolPlayer extends Player {

    @SideloadKey("team_url") public LolTeam team;
    @SideloadKey("leader_urls") public LolLeader[] leaders;

    public static final Creator<LolPlayer> CREATOR = new Creator<LolPlayer>() {
        @Override
        public LolPlayer createFromParcel(final Parcel in) {
            return (LolPlayer) new LolPlayer().initFields(in);
        }

        @Override
        public LolPlayer[] newArray(final int size) {
            return new LolPlayer[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public LolLeader[] getLeaders() {
        return leaders;
    }

    @Override
    public LolTeam getTeam() {
        return team;
    }
}
