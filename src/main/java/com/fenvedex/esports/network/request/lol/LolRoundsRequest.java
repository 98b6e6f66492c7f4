/*
 * Builds a GET request for the rounds of one season in a competition; MySideloader takes the
 * rounds array as the LolRound[] result and declares no other arrays, so nothing is sideloaded
 * with it.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.lol.LolRound;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolRoundsRequest extends ModelRequest<LolRound[]> {
    public LolRoundsRequest(final String competitionSlug, final String seasonId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("seasons", seasonId);
        addPath("rounds");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot LolRound[] rounds;
    }
}
