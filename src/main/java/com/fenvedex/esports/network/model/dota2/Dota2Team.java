/*
 * Extends the shared team with standings and players resolved through SideloadKey fields and
 * returned by covariant getters. Neither resolved array is written by the parcel overrides, which
 * only call the superclass.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.network.SideloadKey;

public class Dota2Team extends Team{
    /**
     * Dota2Standing and Dota2Team refer to each other: a team through standing_urls, and a
     * standing through team_url.
     */
    @SideloadKey("standing_urls")
    public Dota2Standing[] standings;
    @SideloadKey("player_urls")
    public Dota2Player[] players;

    public static final Creator<Dota2Team> CREATOR = new Creator<Dota2Team>() {
        public Dota2Team createFromParcel(Parcel source) {
            return (Dota2Team) new Dota2Team().initFields(source);
        }

        public Dota2Team[] newArray(int size) {
            return new Dota2Team[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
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
}
