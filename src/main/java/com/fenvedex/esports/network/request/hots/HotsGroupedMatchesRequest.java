/*
 * Builds GET requests that return match lists grouped on the server, picked by team, by round or
 * by a start-date range. The team and round factories go through the private constructor, which
 * sets the GET method and response type, and then add their own path pieces. The date-range
 * constructor does the same setup itself. Each variant parses its response with MySideloader,
 * where grouped_matches is the root and the other arrays carry related records.
 */
package com.fenvedex.esports.network.request.hots;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.hots.HotsGame;
import com.fenvedex.esports.network.model.hots.HotsGroupedMatch;
import com.fenvedex.esports.network.model.hots.HotsLeader;
import com.fenvedex.esports.network.model.hots.HotsMatch;
import com.fenvedex.esports.network.model.hots.HotsMatchLineup;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.esports.network.model.hots.HotsPlayerGameRecord;
import com.fenvedex.esports.network.model.hots.HotsStanding;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.esports.network.model.hots.HotsTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsGroupedMatchesRequest extends ModelRequest<HotsGroupedMatch[]> {

    /**
     * Private, so the team and round variants can only be built through the static factories,
     * which add their path pieces after this shared setup.
     */
    private HotsGroupedMatchesRequest() {
        super(HttpEnum.GET);
        setResponseType(MySideloader.class);
    }

    /**
     * Returns a HotsGroupedMatchesRequest for all matches from the specified team in the specified league
     * @param league league to retrieve team matches from
     * @param teamId id of the team
     */
    public static HotsGroupedMatchesRequest forTeamId(String league, String teamId) {
        HotsGroupedMatchesRequest request = new HotsGroupedMatchesRequest();
        request.addPath(league);
        request.addPath("teams", teamId);
        request.addPath("matches");
        request.addPath("grouped");
        return request;
    }

    /**
     * Builds the round variant: the path carries the round id after "rounds", and group_by=day is
     * added, while forTeamId sends no group_by at all.
     */
    public static HotsGroupedMatchesRequest forRoundId(String league, String roundId){
        HotsGroupedMatchesRequest request = new HotsGroupedMatchesRequest();
        request.addPath(league);
        request.addPath("rounds", roundId);
        request.addPath("matches");
        request.addPath("grouped");
        request.addQueryParam("group_by", "day");
        return request;
    }

    /**
     * Does not call the private constructor, so it repeats the GET and response-type setup itself.
     * It groups by competition. Both dates are passed through as given strings, with no format
     * check here.
     */
    public HotsGroupedMatchesRequest(String league, String startDate, String endDate) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("matches");
        addPath("grouped");
        addQueryParam("start_date_from", startDate);
        addQueryParam("start_date_to", endDate);
        addQueryParam("group_by", "competition");
        setResponseType(MySideloader.class);
    }


    static class MySideloader extends Sideloader {
        @SideloadRoot
        HotsGroupedMatch[] grouped_matches;
        HotsMatch[] matches;
        HotsLeader[] leaders;
        HotsTeam[] teams;
        HotsPlayer[] players;
        HotsMatchLineup[] match_lineups;
        HotsStanding[] standings;
        Season[] seasons;
        Competition[] competitions;
        HotsPlayerGameRecord[] player_game_records;
        HotsTeamGameRecord[] team_game_records;
        HotsGame[] games;
    }
}
