/*
 * Builds a GET request for the leaders in one category for one season of a competition. The
 * leaders array is the root of the response, and players, competitions, teams and standings come
 * alongside it.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.dota2.Dota2Leader;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2LeadersRequest extends ModelRequest<Dota2Leader[]> {
    public Dota2LeadersRequest(String competitionSlug, String seasonId, String category) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("seasons", seasonId);
        addPath("leaders");
        // The category goes straight into the query string; this request supplies no default for
        // it.
        addQueryParam("category", category);
        setResponseType(MySideloader.class);
    }

    /**
     * The root field's array type matches the Dota2Leader[] result type declared on the class.
     */
    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2Leader[] leaders;
        Dota2Player[] players;
        Competition[] competitions;
        Dota2Team[] teams;
        Dota2Standing[] standings;
    }
}
