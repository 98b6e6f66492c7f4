/*
 * Specialises a match by declaring its related records as SideloadKey fields: both teams, their
 * standings and splits, lineups, games, the current game and the winner. Its parcel overrides just
 * delegate to Match, so this class does not write these resolved objects. Each covariant getter
 * returns its field unchanged, and the two entity standings getters read standings straight from
 * the resolved teams.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.network.SideloadKey;

public class HotsMatch extends Match {
    @SideloadKey("team1_url")
    public HotsTeam team1;
    @SideloadKey("team2_url")
    public HotsTeam team2;
    @SideloadKey("team1_standing_url")
    public HotsStanding team1_standing;
    @SideloadKey("team2_standing_url")
    public HotsStanding team2_standing;
    /**
     * The splits keep the shared TeamSplit type rather than a title-specific subclass.
     */
    @SideloadKey("team1_split_url")
    public TeamSplit team1_split;
    @SideloadKey("team2_split_url")
    public TeamSplit team2_split;
    @SideloadKey("game_urls")
    public HotsGame[] games;
    @SideloadKey("team1_match_lineup_urls")
    public HotsMatchLineup[] team1_match_lineups;
    @SideloadKey("team2_match_lineup_urls")
    public HotsMatchLineup[] team2_match_lineups;
    @SideloadKey("current_game_url")
    public HotsGame current_game;
    @SideloadKey("winning_team_url")
    public HotsTeam winning_team;

    public static final Creator<HotsMatch> CREATOR = new Creator<HotsMatch>() {
        public HotsMatch createFromParcel(Parcel source) {
            return (HotsMatch) new HotsMatch().initFields(source);
        }

        public HotsMatch[] newArray(int size) {
            return new HotsMatch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
    }

    /**
     * Nothing to read beyond the superclass, which matches the write override above.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public HotsTeam getTeam1() {
        return team1;
    }

    @Override
    public HotsTeam getTeam2() {
        return team2;
    }

    @Override
    public HotsStanding getTeam1Standing() {
        return team1_standing;
    }

    @Override
    public HotsStanding getTeam2Standing() {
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
    public HotsMatchLineup[] getTeam1MatchLineups() {
        return team1_match_lineups;
    }

    @Override
    public HotsMatchLineup[] getTeam2MatchLineups() {
        return team2_match_lineups;
    }

    @Override
    public HotsTeam getWinningTeam() {
        return winning_team;
    }

    @Override
    public HotsGame getCurrentGame() {
        return current_game;
    }

    @Override
    public HotsGame[] getGames() {
        return games;
    }

    /**
     * Reads standings from the team itself, not from team1_standing. When team1 is null the result
     * is null rather than an exception; otherwise the team's standings field is returned unchanged
     * and may itself be null.
     */
    @Override
    public Standing[] getEntity1Standings() {
        return team1 != null ? team1.standings : null;
    }

    @Override
    public Standing[] getEntity2Standings() {
        return team2 != null ? team2.standings : null;
    }
}
