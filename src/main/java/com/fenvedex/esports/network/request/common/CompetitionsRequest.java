package com.fenvedex.esports.network.request.common;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Season;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

/**
 * This request returns a list of competitions for a game.
 */
public class CompetitionsRequest extends ModelRequest<Competition[]> {

    /**
     * Constructs a new request.
     * <p>
     * Response is sideloaded with {@link Season}s.
     * </p>
     * @param game The game
     */
    public CompetitionsRequest(final String game) {
        super(HttpEnum.GET);
        addPath(game);
        addPath("competitions");
        setResponseType(MySideloader.class);
    }


    /**
     * Static nested type that only receives the parsed response. Seasons arrive alongside the root
     * and are never assigned in this code.
     */
    static class MySideloader extends Sideloader {

        Season[] seasons;
        /**
         * The root field's type matches ModelRequest<Competition[]>; changing one without the
         * other breaks that pairing.
         */
        @SideloadRoot Competition[] competitions;
    }
}
