/*
 * Builds a GET request for the matches of one round, with matches as the root and teams and games
 * sideloaded.
 */
package com.fenvedex.esports.network.request.hots;

import com.fenvedex.esports.network.model.hots.HotsGame;
import com.fenvedex.esports.network.model.hots.HotsMatch;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsMatchesRequest extends ModelRequest<HotsMatch[]> {

    public HotsMatchesRequest(String league, String roundId) {
        super(HttpEnum.GET);
        addPath(league);
        // Unlike HotsGroupedMatchesRequest.forRoundId, this adds no "grouped" segment or group_by,
        // so the result is a flat match array.
        addPath("rounds", roundId);
        addPath("matches");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        HotsMatch[] matches;
        HotsTeam[] teams;
        HotsGame[] games;
    }
}
