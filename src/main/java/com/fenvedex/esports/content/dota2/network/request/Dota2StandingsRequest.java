/*
 * Describes a GET for one season's standings at slug, seasons, season id, standings. The reply is
 * parsed into MySideloader, whose standings array is the root, with competitions and teams
 * sideloaded alongside.
 */
package com.fenvedex.esports.content.dota2.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2StandingsRequest extends ModelRequest<Dota2Standing[]> {
    public Dota2StandingsRequest(String slug, String seasonId) {
        super(HttpEnum.GET);
        addPath(slug);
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
