/*
 * Lol match model whose sideload-tagged fields link the two teams, the winner, the current game
 * and all games, and each team's standing, split and lineups. Covariant overrides of Match's
 * getters return them as Lol types. The split fields use the shared TeamSplit type rather than a
 * Lol subclass. Parcelling only delegates to the superclass.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Match;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.network.SideloadKey;

public class LolMatch extends Match {
    /**
     * Fields come in team1/team2 pairs. Each getter returns its field directly with no fallback,
     * so a field that was never set yields null.
     */
    @SideloadKey("team1_url")
    public LolTeam team1;

    @SideloadKey("team2_url")
    public LolTeam team2;

    @SideloadKey("winning_team_url")
    public LolTeam winning_team;

    /**
     * current_game and games are separate fields; nothing in this class keeps current_game among
     * games.
     */
    @SideloadKey("current_game_url")
    public LolGame current_game;

    @SideloadKey("game_urls")
    public LolGame[] games;

    @SideloadKey("team1_standing_url")
    public LolStanding team1_standing;

    @SideloadKey("team2_standing_url")
    public LolStanding team2_standing;

    @SideloadKey("team1_split_url")
    public TeamSplit team1_split;

    @SideloadKey("team2_split_url")
    public TeamSplit team2_split;

    @SideloadKey("team1_match_lineup_urls")
    public LolMatchLineup[] team1_match_lineups;

    @SideloadKey("team2_match_lineup_urls")
    public LolMatchLineup[] team2_match_lineups;

    @Override
    public LolTeam getTeam1() {
        return team1;
    }

    @Override
    public LolTeam getTeam2() {
        return team2;
    }

    @Override
    public LolStanding getTeam1Standing() {
        return team1_standing;
    }

    @Override
    public LolStanding getTeam2Standing() {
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
    public LolMatchLineup[] getTeam1MatchLineups() {
        return team1_match_lineups;
    }

    @Override
    public LolMatchLineup[] getTeam2MatchLineups() {
        return team2_match_lineups;
    }

    @Override
    public LolTeam getWinningTeam() {
        return winning_team;
    }

    @Override
    public LolGame getCurrentGame() {
        return current_game;
    }

    @Override
    public LolGame[] getGames() {
        return games;
    }

    /**
     * Adds nothing to the parcel, so this class does not write the tagged models; a new field
     * needs a paired write and read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<LolMatch> CREATOR = new Parcelable.Creator<LolMatch>() {
        public LolMatch createFromParcel(Parcel in) {
            return (LolMatch) new LolMatch().initFields(in);
        }

        public LolMatch[] newArray(int size) {
            return new LolMatch[size];
        }
    };
}
