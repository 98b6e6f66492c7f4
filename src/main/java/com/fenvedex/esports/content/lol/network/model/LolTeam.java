/*
 * Specializes the shared Team model for this game. Standings, players and a recent standing are
 * filled by sideloading from the URL keys named in the annotations, and the overridden Team
 * getters return them.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.network.SideloadKey;

public class LolTeam extends Team {

    @SideloadKey("standing_urls")
    public LolStanding[] standings;

    @SideloadKey("player_urls")
    public LolPlayer[] players;

    @SideloadKey("recent_standing_url")
    public LolStanding recent_standing;

    /**
     * Both parcel overrides only delegate to Team, so the parcel layout is exactly the parent's.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Creator<LolTeam> CREATOR = new Creator<LolTeam>() {

        @Override
        public LolTeam createFromParcel(Parcel p) {
            return (LolTeam) new LolTeam().initFields(p);
        }

        @Override
        public LolTeam[] newArray(int size) {
            return new LolTeam[size];
        }
    };

    /**
     * These getters return the field references themselves, so callers share the same arrays and
     * objects.
     */
    @Override
    public LolStanding[] getStandings() {
        return standings;
    }

    @Override
    public LolPlayer[] getPlayers() {
        return players;
    }

    @Override
    public LolStanding getRecentStanding() {
        return recent_standing;
    }
}
