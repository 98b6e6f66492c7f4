/*
 * Requests the standings of one season with a GET on the slug, seasons, the season id and
 * standings. MySideloader takes standings as the returned LolStanding[] and also reads the
 * competitions and teams included in the same response.
 */
package com.fenvedex.esports.content.lol.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolStandingsRequest extends ModelRequest<LolStanding[]> {

    public LolStandingsRequest(String slug, String seasonId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("standings");
        this.setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        @SideloadRoot
        LolStanding[] standings;
        LolTeam[] teams;
    }
}
