/*
 * Fetches the rounds of one season. Only the rounds array is parsed, and no related records are
 * sideloaded.
 */
package com.fenvedex.esports.network.request.hots;

import com.fenvedex.esports.network.model.hots.HotsRound;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsRoundsRequest extends ModelRequest<HotsRound[]> {

    /**
     * The id is a season id, since it follows the "seasons" segment.
     */
    public HotsRoundsRequest(String league, String id) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("seasons", id);
        addPath("rounds");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        HotsRound[] rounds;
    }
}
