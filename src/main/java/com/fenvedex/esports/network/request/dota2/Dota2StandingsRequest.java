/*
 * Fetches the standings for one season of a competition with a GET request. The standings array is
 * read as the root, along with competitions and teams.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2StandingsRequest extends ModelRequest<Dota2Standing[]> {
    public Dota2StandingsRequest(String competitionSlug, String seasonId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        // The season id goes into the path after the "seasons" segment, the same layout that the
        // rounds and leaders requests use.
        addPath("seasons", seasonId);
        addPath("standings");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2Standing[] standings;
        Competition[] competitions;
        Dota2Team[] teams;
    }
}
