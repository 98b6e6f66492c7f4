/*
 * Represents one Dota 2 match between team1 and team2, with their standings, splits and lineups,
 * its games, the current game and the winner, each attached through a @SideloadKey URL key. Every
 * getter is an override that returns its field with the Dota 2 subtype. The class adds no parcel
 * data, so its parcel layout is the superclass's and the linked objects are not written here.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Match;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.network.SideloadKey;

public class Dota2Match extends Match {

    @SideloadKey("winning_team_url")
    public Dota2Team winning_team;

    @SideloadKey("team1_url")
    public Dota2Team team1;

    @SideloadKey("team2_url")
    public Dota2Team team2;

    @SideloadKey("team1_standing_url")
    public Dota2Standing team1_standing;

    @SideloadKey("team2_standing_url")
    public Dota2Standing team2_standing;

    /**
     * The splits use the shared TeamSplit type, not a Dota 2 subtype.
     */
    @SideloadKey("team1_split_url")
    public TeamSplit team1_split;

    @SideloadKey("team2_split_url")
    public TeamSplit team2_split;

    @SideloadKey("current_game_url")
    public Dota2Game current_game;

    /**
     * The games array and current_game come from separate keys, game_urls and current_game_url.
     */
    @SideloadKey("game_urls")
    public Dota2Game[] games;

    @SideloadKey("team1_match_lineup_urls")
    public Dota2MatchLineup[] team1_match_lineups;

    @SideloadKey("team2_match_lineup_urls")
    public Dota2MatchLineup[] team2_match_lineups;

    public Dota2Match() {
        super();
    }

    public static final Parcelable.Creator<Dota2Match> CREATOR = new Parcelable.Creator<Dota2Match>() {
        @Override
        public Dota2Match createFromParcel(Parcel in) {
            // A new instance reads itself from the parcel through initFields, and the cast narrows
            // the result back to this type.
            return (Dota2Match) new Dota2Match().initFields(in);
        }

        @Override
        public Dota2Match[] newArray(int size) {
            return new Dota2Match[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields of its own are written, so readFromParcel must likewise read nothing extra, or
        // later data would be misread.
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Team getTeam1() {
        return team1;
    }

    @Override
    public Dota2Team getTeam2() {
        return team2;
    }

    @Override
    public Dota2Standing getTeam1Standing() {
        return team1_standing;
    }

    @Override
    public Dota2Standing getTeam2Standing() {
        return team2_standing;
    }

    @Override
    public TeamSplit getTeam1Split() {
        return team1_split;
    }

    @Override
    public TeamSplit getTeam2Split() {
        return team2_split;
    }

    @Override
    public Dota2MatchLineup[] getTeam1MatchLineups() {
        return team1_match_lineups;
    }

    @Override
    public Dota2MatchLineup[] getTeam2MatchLineups() {
        return team2_match_lineups;
    }

    @Override
    public Dota2Team getWinningTeam() {
        return winning_team;
    }

    @Override
    public Dota2Game getCurrentGame() {
        return current_game;
    }

    @Override
    public Dota2Game[] getGames() {
        return games;
    }

}
