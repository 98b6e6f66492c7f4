package com.fenvedex.esports.network.request.csgo;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.csgo.CsgoStanding;
import com.fenvedex.esports.network.model.csgo.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

/**
 * This request returns a list of standings for a given season.
 */
public class CsgoStandingsRequest extends ModelRequest<CsgoStanding[]> {

    /**
     * Constructs a new request.
     *
     * @param game The game
     * @param seasonId The seasonId
     */
    public CsgoStandingsRequest(final String game, final String seasonId) {
        super(HttpEnum.GET);
        addPath(game);
        // Standings are scoped to one season under the game.
        addPath("seasons", seasonId);
        addPath("standings");
        setResponseType(MySideloader.class);
    }


    static class MySideloader extends Sideloader {
        /**
         * The root type matches ModelRequest<CsgoStanding[]>. Competitions and teams are the only
         * other keys read, and any further keys are ignored.
         */
        @SideloadRoot CsgoStanding[] standings;
        Competition[] competitions;
        CsgoTeam[] teams;
    }
}
