/*
 * Builds a GET request for the standings of one season, using the path segments slug, seasons, the
 * season id and standings. The reply is parsed with the standings array as root.
 */
package com.fenvedex.esports.content.hots.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsStandingsRequest extends ModelRequest<HotsStanding[]> {

    public HotsStandingsRequest(String slug, String seasonId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("standings");

        setResponseType(HotsStandingsRequest.MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * Teams arrive in the same reply, matching the HotsTeam type of each standing's team
         * field. Competitions are the only other side array.
         */
        @SideloadRoot HotsStanding[] standings;
        HotsTeam[] teams;
        Competition[] competitions;
    }
}
