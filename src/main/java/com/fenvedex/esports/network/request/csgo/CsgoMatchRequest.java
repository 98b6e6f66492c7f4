package com.fenvedex.esports.network.request.csgo;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.esports.network.model.csgo.CsgoGame;
import com.fenvedex.esports.network.model.csgo.CsgoLeader;
import com.fenvedex.esports.network.model.csgo.CsgoMap;
import com.fenvedex.esports.network.model.csgo.CsgoMapRound;
import com.fenvedex.esports.network.model.csgo.CsgoMapRoundSet;
import com.fenvedex.esports.network.model.csgo.CsgoMatch;
import com.fenvedex.esports.network.model.csgo.CsgoMatchLineup;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.esports.network.model.csgo.CsgoPlayerGameRecord;
import com.fenvedex.esports.network.model.csgo.CsgoStanding;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.esports.network.model.csgo.CsgoTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

/**
 * This request returns info about a specific csgo match
 */
public class CsgoMatchRequest extends ModelRequest<CsgoMatch> {

    /**
     * Create a matches request for a given match id.
     * <p>
     * Response is sideloaded with {@link CsgoLeader}s, {@link CsgoMap}s,
     * {@link CsgoStanding}s, {@link TeamSplit}s, {@link CsgoGame}s, {@link CsgoMapRound}s,
     * {@link CsgoMapRoundSet}s, {@link CsgoMatchLineup}s, {@link CsgoTeam}s,
     * {@link CsgoPlayerGameRecord}s, {@link CsgoTeamGameRecord}s, and {@link CsgoPlayer}s.
     * </p>
     * @param game The game
     * @param matchId The id of the match
     */
    public CsgoMatchRequest(final String game, final String matchId) {
        super(HttpEnum.GET);
        addPath(game);
        // The match id is added as a path segment after matches, and the game comes first.
        addPath("matches", matchId);
        setResponseType(MySideloader.class);
    }

    /**
     * Sideloader for a {@link CsgoMatchRequest} request.
     */
    static class MySideloader extends Sideloader {

        /**
         * The response key is plural, but Gson reads it into one CsgoMatch to match
         * ModelRequest<CsgoMatch>. Because of the annotation, renaming the field does not change
         * the key it reads.
         */
        @SideloadRoot @SerializedName("matches") CsgoMatch match;

        /**
         * These fields have no annotation, so under Gson's default naming their names are the keys
         * read from the response.
         */
        CsgoLeader[] leaders;
        CsgoMap[] maps;
        CsgoStanding[] standings;
        TeamSplit[] team_splits;
        CsgoGame[] games;
        CsgoMapRound[] map_rounds;
        CsgoMapRoundSet[] map_round_sets;
        CsgoMatchLineup[] match_lineups;
        CsgoTeam[] teams;
        CsgoPlayerGameRecord[] player_game_records;
        CsgoTeamGameRecord[] team_game_records;
        CsgoPlayer[] players;
    }
}
