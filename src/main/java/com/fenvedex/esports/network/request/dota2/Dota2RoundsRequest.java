/*
 * Lists the rounds of one season of a competition through a GET request. The response holds only
 * the rounds array as its root, with nothing sideloaded.
 */
package com.fenvedex.esports.network.request.dota2;

import com.fenvedex.esports.network.model.dota2.Dota2Round;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2RoundsRequest extends ModelRequest<Dota2Round[]> {
    public Dota2RoundsRequest(String competitionSlug, String seasonId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("seasons", seasonId);
        addPath("rounds");
        setResponseType(MySideloader.class);
    }

    /**
     * The single field is the root and is typed to match the Dota2Round[] result.
     */
    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2Round[] rounds;
    }
}
