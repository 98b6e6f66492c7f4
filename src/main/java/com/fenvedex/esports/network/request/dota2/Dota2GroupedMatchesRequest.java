/*
 * Builds GET requests for matches grouped under a competition, in one of three ways: by team, by
 * round, or by a date window. It also declares the response shape that the result is parsed from.
 * All three ways set the same HTTP method and the same nested response type, and differ only in
 * their path segments and query parameters. The grouped matches are the root value, and the other
 * arrays hold related records sent in the same response.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.dota2.Dota2Game;
import com.fenvedex.esports.network.model.dota2.Dota2GameBan;
import com.fenvedex.esports.network.model.dota2.Dota2GroupedMatch;
import com.fenvedex.esports.network.model.dota2.Dota2Hero;
import com.fenvedex.esports.network.model.dota2.Dota2Leader;
import com.fenvedex.esports.network.model.dota2.Dota2Match;
import com.fenvedex.esports.network.model.dota2.Dota2MatchLineup;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2PlayerGameRecord;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.esports.network.model.dota2.Dota2TeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2GroupedMatchesRequest extends ModelRequest<Dota2GroupedMatch[]> {
    /**
     * Private, so team and round requests come only from the two factories below; each factory
     * adds its path segments after this constructor has set the method and response type.
     */
    private Dota2GroupedMatchesRequest() {
        super(HttpEnum.GET);
        setResponseType(MySideloader.class);
    }

    /**
     * Sends no group_by parameter, unlike forRoundId and the date-window constructor.
     */
    public static Dota2GroupedMatchesRequest forTeamId(String competition, String teamId) {
        Dota2GroupedMatchesRequest request = new Dota2GroupedMatchesRequest();
        request.addPath(competition);
        request.addPath("teams", teamId);
        request.addPath("matches");
        request.addPath("grouped");
        return request;
    }

    public static Dota2GroupedMatchesRequest forRoundId(String competition, String roundId) {
        Dota2GroupedMatchesRequest request = new Dota2GroupedMatchesRequest();
        request.addPath(competition);
        request.addPath("rounds", roundId);
        request.addPath("matches");
        request.addPath("grouped");
        // Groups the round's matches by day, whereas the date-window constructor groups them by
        // competition.
        request.addQueryParam("group_by", "day");
        return request;
    }

    /**
     * Public, unlike the private constructor, so it sets the method and response type itself. Both
     * dates go into the query exactly as passed, with no format check here.
     */
    public Dota2GroupedMatchesRequest(String competition, String startDate, String endDate) {
        super(HttpEnum.GET);
        addPath(competition);
        addPath("matches");
        addPath("grouped");
        addQueryParam("start_date_from", startDate);
        addQueryParam("start_date_to", endDate);
        addQueryParam("group_by", "competition");
        setResponseType(MySideloader.class);
    }

    /**
     * Only grouped_matches is marked as the root, matching the Dota2GroupedMatch[] result type.
     * The other arrays are sideloaded records read from the same body under Gson's default naming,
     * where each field name is its JSON key.
     */
    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2GroupedMatch[] grouped_matches;
        Dota2Match[] matches;
        Dota2Game[] games;
        Dota2GameBan[] game_bans;
        Dota2Team[] teams;
        Dota2Player[] players;
        Dota2PlayerGameRecord[] player_game_records;
        Dota2TeamGameRecord[] team_game_records;
        Dota2Hero[] heroes;
        Dota2MatchLineup[] match_lineups;
        Competition[] competitions;
        Season[] seasons;
        Dota2Leader[] leaders;
        Dota2Standing[] standings;
    }
}
