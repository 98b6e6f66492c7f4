/*
 * Builds GET requests for match lists that the server returns already grouped, each yielding a
 * LolGroupedMatch[] through MySideloader. Two static factories scope the request to a team or to a
 * round, and a public constructor scopes it to a start and end date. All three begin with the
 * competition slug and end the path with matches and grouped. They differ in the group_by query
 * value: day for a round, competition for a date range, and none for a team. MySideloader names
 * the grouped_matches array as the root and carries the related models that arrive beside it.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.esports.network.model.lol.LolChampion;
import com.fenvedex.esports.network.model.lol.LolGame;
import com.fenvedex.esports.network.model.lol.LolGroupedMatch;
import com.fenvedex.esports.network.model.lol.LolLeader;
import com.fenvedex.esports.network.model.lol.LolMatch;
import com.fenvedex.esports.network.model.lol.LolMatchLineup;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolPlayerGameRecord;
import com.fenvedex.esports.network.model.lol.LolStanding;
import com.fenvedex.esports.network.model.lol.LolSummonerSpell;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.esports.network.model.lol.LolTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolGroupedMatchesRequest extends ModelRequest<LolGroupedMatch[]> {

    /**
     * Shared by both factories, which then add their own path parts; the public constructor
     * repeats these two steps itself rather than calling this one.
     */
    private LolGroupedMatchesRequest() {
        super(HttpEnum.GET);
        setResponseType(MySideloader.class);
    }

    /**
     * Sends no group_by parameter, unlike the other two ways of building this request.
     */
    public static LolGroupedMatchesRequest forTeamId(final String competitionSlug, final String teamId) {
        LolGroupedMatchesRequest request = new LolGroupedMatchesRequest();
        request.addPath(competitionSlug);
        request.addPath("teams", teamId);
        request.addPath("matches");
        request.addPath("grouped");
        return request;
    }

    public static LolGroupedMatchesRequest forRoundId(final String competitionSlug, final String roundId) {
        LolGroupedMatchesRequest request = new LolGroupedMatchesRequest();
        request.addPath(competitionSlug);
        request.addPath("rounds", roundId);
        request.addPath("matches");
        request.addPath("grouped");
        request.addQueryParam("group_by", "day");
        return request;
    }

    /**
     * Both date strings are passed through untouched, so the caller owns their format.
     */
    public LolGroupedMatchesRequest(final String competitionSlug, final String startDate, final String endDate) {
        super(HttpEnum.GET);

        addPath(competitionSlug);
        addPath("matches");
        addPath("grouped");
        addQueryParam("start_date_from", startDate);
        addQueryParam("start_date_to", endDate);
        addQueryParam("group_by", "competition");

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot LolGroupedMatch[] grouped_matches;
        LolMatch[] matches;
        LolTeam[] teams;
        LolLeader[] leaders;
        LolChampion[] champions;
        LolPlayerGameRecord[] player_game_records;
        LolGame[] games;
        LolPlayer[] players;
        LolMatchLineup[] match_lineups;
        LolStanding[] standings;
        LolTeamGameRecord[] team_game_records;
        LolSummonerSpell[] summoner_spells;
        Season[] seasons;
        Competition[] competitions;
    }
}
