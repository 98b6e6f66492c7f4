/*
 * Fetches the standings of one season, with competitions and teams sideloaded so each standing can
 * be shown with its team.
 */
package com.fenvedex.esports.network.request.hots;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.hots.HotsStanding;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsStandingsRequest extends ModelRequest<HotsStanding[]> {

    public HotsStandingsRequest(String league, String seasonId) {
        super(HttpEnum.GET);
        addPath(league);
        // Uses the same seasons/{seasonId} prefix as the leaders and rounds requests; only the
        // last segment differs.
        addPath("seasons", seasonId);
        addPath("standings");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        HotsStanding[] standings;
        Competition[] competitions;
        HotsTeam[] teams;
    }
}
