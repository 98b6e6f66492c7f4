/*
 * Specializes the shared match model for this game, exposing the two teams, their standings,
 * splits and lineups, the winner, the current game and all games through the base getters with
 * narrower return types. Per-game scores come from each game's map round wins. The game-time and
 * game-number texts come from the current game's labels and map name. Parceling adds nothing
 * beyond the superclass, so this class does not write the linked objects.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.network.SideloadKey;

public class CsgoMatch extends Match {

    @SideloadKey("team1_url")
    public CsgoTeam team1;
    @SideloadKey("team2_url")
    public CsgoTeam team2;

    @SideloadKey("team1_standing_url")
    public CsgoStanding team1_standing;
    @SideloadKey("team2_standing_url")
    public CsgoStanding team2_standing;

    @SideloadKey("team1_split_url")
    public TeamSplit team1_split;
    @SideloadKey("team2_split_url")
    public TeamSplit team2_split;

    @SideloadKey("team1_match_lineup_urls")
    public CsgoMatchLineup[] team1_match_lineups;
    @SideloadKey("team2_match_lineup_urls")
    public CsgoMatchLineup[] team2_match_lineups;

    @SideloadKey("winning_team_url")
    public CsgoTeam winning_team;

    @SideloadKey("current_game_url")
    public CsgoGame current_game;

    @SideloadKey("game_urls")
    public CsgoGame[] games;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Each of these getters returns its field as is, which may be null; nothing is loaded or
     * defaulted here.
     */
    @Override
    public CsgoTeam getTeam1() {
        return team1;
    }

    @Override
    public CsgoTeam getTeam2() {
        return team2;
    }

    @Override
    public CsgoStanding getTeam1Standing() {
        return team1_standing;
    }

    @Override
    public CsgoStanding getTeam2Standing() {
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
    public CsgoMatchLineup[] getTeam1MatchLineups() {
        return team1_match_lineups;
    }

    @Override
    public CsgoMatchLineup[] getTeam2MatchLineups() {
        return team2_match_lineups;
    }

    @Override
    public CsgoTeam getWinningTeam() {
        return winning_team;
    }

    @Override
    public CsgoGame getCurrentGame() {
        return current_game;
    }

    @Override
    public CsgoGame[] getGames() {
        return games;
    }

    /**
     * Always true here, because scores are built from per-game map round wins below.
     */
    @Override
    public boolean hasGameScores() {
        return true;
    }

    /**
     * Maps each game to team 1's map round wins, in the order of getGames(). With no games array
     * the result is empty rather than null. For example, two games with 16 and 12 wins give {16,
     * 12}. Every entry must be non-null, since each one is dereferenced.
     */
    @Override
    public int[] getEntity1GameScores() {
        if (getGames() == null) {
            return new int[0];
        }
        int[] array = new int[getGames().length];
        for (int i = 0; i < array.length; i++) {
            CsgoGame game = getGames()[i];
            array[i] = game.team1_map_round_wins;
        }
        return array;
    }

    /**
     * Same as getEntity1GameScores but reads team2_map_round_wins, so both arrays line up index by
     * index with getGames().
     */
    @Override
    public int[] getEntity2GameScores() {
        if (getGames() == null) {
            return new int[0];
        }
        int[] array = new int[getGames().length];
        for (int i = 0; i < array.length; i++) {
            CsgoGame game = getGames()[i];
            array[i] = game.team2_map_round_wins;
        }
        return array;
    }

    /**
     * Builds the label from the current game: the set label plus a space, then the round label,
     * skipping any empty part. Labels "A" and "B" give "A B". Only "A" gives "A " with a trailing
     * space. Neither gives an empty string, and no current game gives null.
     */
    @Override
    public String getGameTime() {
        CsgoGame game = getCurrentGame();
        if (game == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(game.getRawLastMapRoundSetLabel())) {
            builder.append(game.getRawLastMapRoundSetLabel()).append(" ");
        }
        if (!TextUtils.isEmpty(game.getLocalizedLastMapRoundLabel())) {
            builder.append(game.getLocalizedLastMapRoundLabel());
        }
        return builder.toString();
    }

    /**
     * Reads the resolved team's standings array directly. The result is null when team1 is
     * missing, and also when that team's standings are null.
     */
    @Override
    public Standing[] getEntity1Standings() {
        return team1 != null ? getTeam1().standings : null;
    }

    @Override
    public Standing[] getEntity2Standings() {
        return team2 != null ? getTeam2().standings : null;
    }


    @Override
    public String getGameNumber() {
        CsgoGame game = getCurrentGame();
        // Returns the localized name of the current game's map. Two null checks make a missing
        // game or map yield null instead of throwing.
        return game == null ? null : game.map == null ? null : game.map.getLocalizedName();
    }

    public static final Parcelable.Creator<CsgoMatch> CREATOR = new Parcelable.Creator<CsgoMatch>() {

        @Override
        public CsgoMatch createFromParcel(Parcel source) {
            CsgoMatch match = new CsgoMatch();
            return (CsgoMatch) match.initFields(source);
        }

        @Override
        public CsgoMatch[] newArray(int size) {
            return new CsgoMatch[size];
        }
    };
}
