/*
 * Dota 2 team that links its most recent standing, all its standings and its players by URL key
 * and serves them through narrowed getters. Dota2Standing and Dota2Player each link back to a
 * Dota2Team, so these links can form a cycle. Parceling here writes only the base Team fields.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.network.SideloadKey;

public class Dota2Team extends Team {

    /**
     * A single standing kept apart from the standings array and returned by getRecentStanding.
     */
    @SideloadKey ("recent_standing_url")
    public Dota2Standing recent_standing;
    @SideloadKey ("standing_urls")
    public Dota2Standing[] standings;
    @SideloadKey ("player_urls")
    public Dota2Player[] players;

    public static final Creator<Dota2Team> CREATOR = new Creator<Dota2Team>() {
        @Override
        public Dota2Team createFromParcel(Parcel in) {
            return (Dota2Team) new Dota2Team().initFields(in);
        }

        @Override
        public Dota2Team[] newArray(int size) {
            return new Dota2Team[size];
        }
    };

    public Dota2Team() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Standing[] getStandings() {
        return standings;
    }

    @Override
    public Dota2Player[] getPlayers() {
        return players;
    }

    @Override
    public Dota2Standing getRecentStanding() {
        return recent_standing;
    }
}
