/*
 * Builds a GET request for the leaders of one season in a given category. The reply is parsed as a
 * sideload body whose root is the leaders array.
 */
package com.fenvedex.esports.content.hots.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsLeadersRequest extends ModelRequest<HotsLeader[]> {

    public HotsLeadersRequest(String slug, String seasonId, String category) {
        super(HttpEnum.GET);
        // Path segments are added in call order: the slug, then seasons and the season id, then
        // leaders.
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("leaders");

        addQueryParam("category", category);

        setResponseType(HotsLeadersRequest.MySideloader.class);
    }

    /**
     * Only the root field is the request's result. The other arrays carry the related teams,
     * players, standings and competitions from the same reply.
     */
    static class MySideloader extends Sideloader {
        @SideloadRoot HotsLeader[] leaders;
        HotsTeam[] teams;
        HotsPlayer[] players;
        HotsStanding[] standings;
        Competition[] competitions;
    }
}
