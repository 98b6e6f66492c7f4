package com.fenvedex.esports.network.request.csgo;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.csgo.CsgoGame;
import com.fenvedex.esports.network.model.csgo.CsgoGroupedMatch;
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
 * This request returns a list of grouped matches.
 */
public class CsgoGroupedMatchesRequest extends ModelRequest<CsgoGroupedMatch[]> {

    /**
     * Create a grouped matches request for matches belonging to a team.
     * <p>
     * Response is sideloaded with {@link Competition}s, {@link CsgoMap}s, {@link CsgoLeader}s,
     * {@link CsgoGame}s, {@link com.fenvedex.esports.network.model.common.Season}s,
     * {@link CsgoStanding}s, {@link CsgoMatch}es, {@link CsgoPlayerGameRecord}s,
     * {@link CsgoTeamGameRecord}s, {@link CsgoTeam}s, {@link CsgoMatchLineup}s, and
     * {@link CsgoPlayer}s.
     * </p>
     * @param game The game
     * @param teamId The team requesting matches for
     */
    public static CsgoGroupedMatchesRequest forTeamId(final String game, final String teamId) {

        // The private constructor adds no path, so every segment, starting with the game, must be
        // added here in this order.
        CsgoGroupedMatchesRequest request = new CsgoGroupedMatchesRequest();
        request.addPath(game);
        // No group_by parameter is sent on this route, unlike the round and date variants.
        request.addPath("teams", teamId);
        request.addPath("matches");
        request.addPath("grouped");
        return request;
    }

    /**
     * Create a grouped matches request for matches belonging to a round, grouped by day.
     * <p>
     * Response is sideloaded with {@link Competition}s, {@link CsgoMap}s, {@link CsgoLeader}s,
     * {@link CsgoGame}s, {@link com.fenvedex.esports.network.model.common.Season}s,
     * {@link CsgoStanding}s, {@link CsgoMatch}es, {@link CsgoPlayerGameRecord}s,
     * {@link CsgoTeamGameRecord}s, {@link CsgoTeam}s, {@link CsgoMatchLineup}s, and
     * {@link CsgoPlayer}s.
     * </p>
     * @param game The game
     * @param roundId The round requesting matches for
     */
    public static CsgoGroupedMatchesRequest forRoundId(final String game, final String roundId) {

        CsgoGroupedMatchesRequest request = new CsgoGroupedMatchesRequest();
        request.addPath(game);
        request.addPath("rounds", roundId);
        request.addPath("matches");
        request.addPath("grouped");
        // Round results are grouped by day, while the date-range constructor groups by
        // competition.
        request.addQueryParam("group_by", "day");
        return request;
    }

    /**
     * Only the two factories call this. It sets just the method and the response type, so the
     * factory supplies the whole path.
     */
    private CsgoGroupedMatchesRequest() {
        super(HttpEnum.GET);
        setResponseType(MySideloader.class);
    }

    /**
     * Create grouped matches request for matches between two dates, grouped by competition.
     * <p>
     * Response is sideloaded with {@link Competition}s, {@link CsgoMap}s, {@link CsgoLeader}s,
     * {@link CsgoGame}s, {@link com.fenvedex.esports.network.model.common.Season}s,
     * {@link CsgoStanding}s, {@link CsgoMatch}es, {@link CsgoPlayerGameRecord}s,
     * {@link CsgoTeamGameRecord}s, {@link CsgoTeam}s, {@link CsgoMatchLineup}s, and
     * {@link CsgoPlayer}s.
     * </p>
     * @param game The game
     * @param startDateFrom The startDateFrom
     * @param startDateTo The startDateTo
     */
    public CsgoGroupedMatchesRequest(final String game, final String startDateFrom, final String startDateTo) {
        // This constructor does not chain to the private one. It repeats the response type
        // setting, so both must change together if the sideloader type changes.
        super(HttpEnum.GET);

        addPath(game);
        addPath("matches");
        addPath("grouped");
        // Both dates are sent exactly as the caller passes them, with no parsing or format check.
        addQueryParam("start_date_from", startDateFrom);
        addQueryParam("start_date_to", startDateTo);
        addQueryParam("group_by", "competition");
        
        setResponseType(MySideloader.class);
    }

    /**
     * Sideloader for a {@link CsgoGroupedMatchesRequest} request.
     */
    static class MySideloader extends Sideloader {
        /**
         * All three routes share this class. Under Gson's default naming the field names are the
         * response keys, so grouped_matches and the other snake_case names must match the server's
         * keys exactly.
         */
        @SideloadRoot CsgoGroupedMatch[] grouped_matches;
        Competition[] competitions;
        CsgoMap[] maps;
        CsgoLeader[] leaders;
        CsgoGame[] games;
        Season[] seasons;
        CsgoStanding[] standings;
        CsgoMatch[] matches;
        CsgoPlayerGameRecord[] player_game_records;
        CsgoTeamGameRecord[] team_game_records;
        CsgoTeam[] teams;
        CsgoMatchLineup[] match_lineups;
        CsgoPlayer[] players;
    }
}
