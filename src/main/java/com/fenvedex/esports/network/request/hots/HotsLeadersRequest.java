/*
 * Builds a GET request for one season's leaders in a single category. It is parsed with leaders as
 * the root and teams, players, standings and competitions read alongside.
 */
package com.fenvedex.esports.network.request.hots;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.hots.HotsLeader;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.esports.network.model.hots.HotsStanding;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsLeadersRequest extends ModelRequest<HotsLeader[]> {

    public HotsLeadersRequest(String league, String seasonId, String category) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("seasons", seasonId);
        addPath("leaders");
        // The category goes in as a query parameter rather than a path segment, so every category
        // uses the same seasons/{seasonId}/leaders path.
        addQueryParam("category", category);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        HotsLeader[] leaders;
        HotsTeam[] teams;
        HotsPlayer[] players;
        HotsStanding[] standings;
        Competition[] competitions;
    }
}
