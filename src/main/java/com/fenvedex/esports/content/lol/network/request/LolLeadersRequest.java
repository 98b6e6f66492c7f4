/*
 * Builds a GET request for the leaders of one season in one category: the path segments are the
 * slug, seasons, the season id and leaders, and the category goes in as a query parameter. The
 * response is parsed into MySideloader, whose leaders field is the result and whose other arrays
 * carry the related records sent alongside it.
 */
package com.fenvedex.esports.content.lol.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolLeadersRequest extends ModelRequest<LolLeader[]> {

    public LolLeadersRequest(String slug, String seasonId, String category) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("leaders");
        addQueryParam("category", category);
        this.setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * The root field's type matches the request's LolLeader[] result type.
         */
        @SideloadRoot
        LolLeader[] leaders;
        LolPlayer[] players;
        LolTeam[] teams;
        Competition[] competitions;
        LolStanding[] standings;
    }
}
