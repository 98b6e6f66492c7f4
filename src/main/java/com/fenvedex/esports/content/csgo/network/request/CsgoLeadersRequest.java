/*
 * GET request for a season's leaders in one category, for the given slug. The JSON response is
 * read into MySideloader. Its leaders array is marked as the root, matching the CsgoLeader[]
 * result type. The competitions, players, standings and teams arrays are related records sent
 * alongside.
 */
package com.fenvedex.esports.content.csgo.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoLeadersRequest extends ModelRequest<CsgoLeader[]> {

    public CsgoLeadersRequest(String slug, String seasonId, String category) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("leaders");
        // The category goes in the query string, not the path, so the same season leaders path
        // serves every category.
        addQueryParam("category", category);

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        @SideloadRoot
        CsgoLeader[] leaders;
        CsgoPlayer[] players;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
