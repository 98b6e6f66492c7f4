/*
 * Builds a GET request for the standings of one season in a competition, with the season id as a
 * path part. MySideloader parses the standings array as the LolStanding[] result and keeps the
 * teams and competitions sent beside it.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.lol.LolStanding;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolStandingsRequest extends ModelRequest<LolStanding[]> {
    public LolStandingsRequest(final String competitionSlug, final String seasonId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("seasons", seasonId);
        addPath("standings");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot LolStanding[] standings;
        LolTeam[] teams;
        Competition[] competitions;
    }
}
