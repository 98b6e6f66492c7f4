/*
 * GET request for a season's standings, for the given slug. The standings array is the root,
 * matching the CsgoStanding[] result, and the competitions and teams arrays are sent with it.
 */
package com.fenvedex.esports.content.csgo.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoStandingsRequest extends ModelRequest<CsgoStanding[]> {

    public CsgoStandingsRequest(String slug, String seasonId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("standings");

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        @SideloadRoot
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
