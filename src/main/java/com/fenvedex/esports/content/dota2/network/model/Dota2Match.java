/*
 * A Dota 2 match whose teams, winner, lineups, current game, games, standings and splits are
 * filled from sideload url keys and returned through getters that narrow the parent's types. Its
 * parcel methods only delegate to the parent, so none of these object fields is written here.
 * CREATOR rebuilds an instance through initFields on a fresh Dota2Match.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class Dota2Match extends Match {

    @SideloadKey("team1_url") public Dota2Team team1;

    @SideloadKey("team2_url") public Dota2Team team2;

    @SideloadKey("winning_team_url") public Dota2Team winning_team;

    @SideloadKey("team1_match_lineup_urls") public Dota2MatchLineup[] team1_match_lineups;

    @SideloadKey("team2_match_lineup_urls") public Dota2MatchLineup[] team2_match_lineups;

    @SideloadKey("current_game_url") public Dota2Game current_game;

    @SideloadKey("game_urls") public Dota2Game[] games;

    @SideloadKey("team1_standing_url") public Dota2Standing team1_standing;

    @SideloadKey("team2_standing_url") public Dota2Standing team2_standing;

    // Splits keep the shared TeamSplit type, unlike the other side objects, which use Dota 2
    // types.
    @SideloadKey("team1_split_url") public TeamSplit team1_split;

    @SideloadKey("team2_split_url") public TeamSplit team2_split;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public Dota2Team getTeam1() {return this.team1;}

    @Override
    public Dota2Team getTeam2() {return this.team2;}

    // Returns the standing filled from team1_standing_url, which is separate from the per-team
    // standings array that getEntity1Standings reads.
    @Override
    public Dota2Standing getTeam1Standing() {return team1_standing;}

    @Override
    public Dota2Standing getTeam2Standing() {return team2_standing;}

    @Override
    public TeamSplit getTeam1Split() {return team1_split;}

    @Override
    public TeamSplit getTeam2Split() {return team2_split;}

    @Override
    public Dota2MatchLineup[] getTeam1MatchLineups() {
        return this.team1_match_lineups;
    }

    @Override
    public Dota2MatchLineup[] getTeam2MatchLineups() {
        return this.team2_match_lineups;
    }

    @Override
    public Dota2Team getWinningTeam() {return this.winning_team;}

    @Override
    public Dota2Game getCurrentGame() {return this.current_game;}

    @Override
    public Dota2Game[] getGames() {return this.games;}

    @Override
    public Standing[] getEntity1Standings() {
        // Reads the standings array off the team object and gives null when team 1 is not set, in
        // place of throwing.
        return team1 != null ? team1.standings : null;
    }

    @Override
    public Standing[] getEntity2Standings() {
        return team2 != null ? team2.standings : null;
    }

    public static final Parcelable.Creator<Dota2Match> CREATOR = new Parcelable.Creator<Dota2Match>() {
        @Override
        public Dota2Match createFromParcel(final Parcel source) {
            return (Dota2Match) new Dota2Match().initFields(source);
        }

        @Override
        public Dota2Match[] newArray(final int size) {return new Dota2Match[size];}
    };
}
