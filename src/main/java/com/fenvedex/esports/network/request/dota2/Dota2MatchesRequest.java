/*
 * Lists the matches of one round of a competition through a GET request. It reads a response whose
 * root is an array of matches, with their games and teams sideloaded.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.dota2.Dota2Game;
import com.fenvedex.esports.network.model.dota2.Dota2Match;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2MatchesRequest extends ModelRequest<Dota2Match[]> {
    public Dota2MatchesRequest(String competition, String roundId) {
        super(HttpEnum.GET);
        addPath(competition);
        // Unlike the grouped variant, this path has no "grouped" segment and no group_by
        // parameter, so the result is a flat array of matches.
        addPath("rounds", roundId);
        addPath("matches");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2Match[] matches;
        Dota2Game[] games;
        Dota2Team[] teams;
    }
}
