/*
 * Attaches sideloaded references to a match: each team with its standing, split and lineups, the
 * winner, the current game and the list of games. All of these fields carry a @SideloadKey, and
 * none of them has a URL string field in this class. The parcel methods only delegate to Match, so
 * a Parcel round trip restores only what Match writes. The getters return the fields directly and
 * give null when a field is unset.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Match;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.network.SideloadKey;

public class CsgoMatch extends Match {

    public static final Parcelable.Creator<CsgoMatch> CREATOR = new Parcelable.Creator<CsgoMatch>() {
        public CsgoMatch createFromParcel(Parcel in) { return (CsgoMatch) new CsgoMatch().initFields(in); }
        public CsgoMatch[] newArray(int size) { return new CsgoMatch[size]; }
    };

    @SideloadKey("team1_url")
    public CsgoTeam team1;

    @SideloadKey("team1_standing_url")
    public CsgoStanding team1_standing;

    /**
     * The splits use the shared TeamSplit type instead of a type from this package.
     */
    @SideloadKey("team1_split_url")
    public TeamSplit team1_split;

    @SideloadKey("team1_match_lineup_urls")
    public CsgoMatchLineup[] team1_match_lineups;

    @SideloadKey("team2_url")
    public CsgoTeam team2;

    @SideloadKey("team2_standing_url")
    public CsgoStanding team2_standing;

    @SideloadKey("team2_split_url")
    public TeamSplit team2_split;

    @SideloadKey("team2_match_lineup_urls")
    public CsgoMatchLineup[] team2_match_lineups;

    @SideloadKey("winning_team_url")
    public CsgoTeam winning_team;

    /**
     * current_game and games come from separate keys, so this class does not ensure that
     * current_game is one of the entries in games.
     */
    @SideloadKey("current_game_url")
    public CsgoGame current_game;

    @SideloadKey("game_urls")
    public CsgoGame[] games;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public CsgoTeam getTeam1() {
        return team1;
    }

    public CsgoTeam getTeam2() {
        return team2;
    }

    public CsgoStanding getTeam1Standing() {
        return team1_standing;
    }

    public CsgoStanding getTeam2Standing() {
        return team2_standing;
    }

    public TeamSplit getTeam1Split() {
        return team1_split;
    }

    public TeamSplit getTeam2Split() {
        return team2_split;
    }

    /**
     * Returns the array itself, so changes made by a caller are visible through the match.
     */
    public CsgoMatchLineup[] getTeam1MatchLineups() {
        return team1_match_lineups;
    }

    public CsgoMatchLineup[] getTeam2MatchLineups() {
        return team2_match_lineups;
    }

    public CsgoTeam getWinningTeam() {
        return winning_team;
    }

    public CsgoGame getCurrentGame() {
        return current_game;
    }

    public CsgoGame[] getGames() {
        return games;
    }
}
