package com.fenvedex.esports.network.request.csgo;

import com.fenvedex.esports.network.model.csgo.CsgoRound;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

/**
 * This request returns a list of rounds for a given season.
 */
public class CsgoRoundsRequest extends ModelRequest<CsgoRound[]> {

    /**
     * Constructs a new request.
     *
     * @param game The game
     * @param seasonId The seasonId
     */
    public CsgoRoundsRequest(final String game, final String seasonId) {
        super(HttpEnum.GET);
        addPath(game);
        addPath("seasons", seasonId);
        addPath("rounds");
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * Only the rounds key is read. Gson ignores any other response keys because no field names
         * them.
         */
        @SideloadRoot CsgoRound[]rounds;
    }
}
