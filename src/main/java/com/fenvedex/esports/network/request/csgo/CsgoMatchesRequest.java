package com.fenvedex.esports.network.request.csgo;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.csgo.CsgoGame;
import com.fenvedex.esports.network.model.csgo.CsgoLeader;
import com.fenvedex.esports.network.model.csgo.CsgoMap;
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
 * This request returns a list of matches for a given round.
 */
public class CsgoMatchesRequest extends ModelRequest<CsgoMatch[]> {

    /**
     * Constructs a new request.
     * <p>
     * Response is sideloaded with {@link Competition}s, {@link CsgoMap}s, {@link CsgoLeader}s,
     * {@link CsgoGame}s, {@link com.fenvedex.esports.network.model.common.Season}s,
     * {@link CsgoStanding}s, {@link CsgoPlayerGameRecord}s,
     * {@link CsgoTeamGameRecord}s, {@link CsgoTeam}s, {@link CsgoMatchLineup}s, and
     * {@link CsgoPlayer}s.
     * </p>
     * @param game The game
     * @param roundId The round requesting matches for
     */
    public CsgoMatchesRequest(final String game, final String roundId) {
        super(HttpEnum.GET);

        addPath(game);
        // Matches are scoped to one round, with no grouping or date filter.
        addPath("rounds", roundId);
        addPath("matches");

        setResponseType(MySideloader.class);
    }


    static class MySideloader extends Sideloader {
        /**
         * Here matches is the root and not a sideload. That is why CsgoMatch is missing from the
         * sideloaded types listed above.
         */
        @SideloadRoot CsgoMatch[] matches;
        Competition[] competitions;
        CsgoMap[] maps;
        CsgoLeader[] leaders;
        CsgoGame[] games;
        Season[] seasons;
        CsgoStanding[] standings;
        CsgoPlayerGameRecord[] player_game_records;
        CsgoTeamGameRecord[] team_game_records;
        CsgoTeam[] teams;
        CsgoMatchLineup[] match_lineups;
        CsgoPlayer[] players;
    }
}
