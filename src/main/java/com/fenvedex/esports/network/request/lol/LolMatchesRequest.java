/*
 * Builds a GET request for all matches of one round in a competition, with the round id as a path
 * part. MySideloader parses the matches array as the LolMatch[] result and carries the teams and
 * games sent beside it.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.lol.LolGame;
import com.fenvedex.esports.network.model.lol.LolMatch;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolMatchesRequest extends ModelRequest<LolMatch[]> {

    public LolMatchesRequest(final String competitionSlug, final String roundId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("rounds", roundId);
        addPath("matches");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot LolMatch[] matches;
        LolTeam[] teams;
        LolGame[] games;
    }
}
