/*
 * Builds a GET request for the leaders of one category in one season of a competition, with the
 * season as a path part and the category as a query value. MySideloader parses the leaders array
 * as the LolLeader[] result, alongside the standings, players, teams and competitions sent with
 * it.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.lol.LolLeader;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolStanding;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolLeadersRequest extends ModelRequest<LolLeader[]> {

    public LolLeadersRequest(final String competitionSlug, final String seasonId, final String category) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("seasons", seasonId);
        addPath("leaders");
        addQueryParam("category", category);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot LolLeader[] leaders;
        LolStanding[] standings;
        LolPlayer[] players;
        LolTeam[] teams;
        Competition[] competitions;
    }
}
