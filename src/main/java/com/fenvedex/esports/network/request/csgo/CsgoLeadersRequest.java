/*
 * Builds a GET request for the leaders of one season in one category under a game. The leaders
 * array is the root result, and competitions, players, standings and teams come sideloaded beside
 * it.
 */
package com.fenvedex.esports.network.request.csgo;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.csgo.CsgoLeader;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.esports.network.model.csgo.CsgoStanding;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoLeadersRequest extends ModelRequest<CsgoLeader[]> {

    /**
     * Constructs a new request.
     *
     * @param game The game
     * @param seasonId The seasonId
     * @param category The leader category
     */
    public CsgoLeadersRequest(final String game, final String seasonId, final String category) {
        super(HttpEnum.GET);
        addPath(game);
        addPath("seasons", seasonId);
        addPath("leaders");
        // The category goes in as a query parameter, not as a path segment, so it filters the
        // leaders resource rather than naming a new one.
        addQueryParam("category", category);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot CsgoLeader[] leaders;
        Competition[] competitions;
        CsgoPlayer[] players;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
