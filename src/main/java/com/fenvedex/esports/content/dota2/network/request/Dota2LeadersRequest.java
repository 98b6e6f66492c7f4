/*
 * Describes a GET for the leader list of one season in one category. The path is slug, then
 * seasons and the season id, then leaders, with category sent as a query parameter. The response
 * is parsed into MySideloader, whose leaders array is the root and whose competitions, players,
 * standings and teams arrays arrive alongside it.
 */
package com.fenvedex.esports.content.dota2.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2LeadersRequest extends ModelRequest<Dota2Leader[]> {
    public Dota2LeadersRequest(String slug, String seasonId, String category) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("leaders");
        addQueryParam("category", category);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2Leader[] leaders;

        Competition[] competitions;
        Dota2Player[] players;
        Dota2Standing[] standings;
        Dota2Team[] teams;
    }
}
