/*
 * Specialises the shared Team model for League of Legends by attaching the team's players and
 * standings under the player_urls and standing_urls keys and returning them through covariant
 * getters.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.network.SideloadKey;

public class LolTeam extends Team {

    // Child endpoints
    @SideloadKey("player_urls") public LolPlayer[] players;
    @SideloadKey("standing_urls") public LolStanding[] standings;

    public static final Creator<LolTeam> CREATOR = new Creator<LolTeam>() {
        @Override
        public LolTeam createFromParcel(final Parcel in) {
            return (LolTeam) new LolTeam().initFields(in);
        }

        @Override
        public LolTeam[] newArray(final int size) {
            return new LolTeam[size];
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
    public LolStanding[] getStandings() {
        return standings;
    }

    @Override
    public LolPlayer[] getPlayers() {
        return players;
    }
}
