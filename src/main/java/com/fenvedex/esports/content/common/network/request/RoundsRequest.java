/*
 * Builds a GET request for the rounds of one season in a game and reads the reply into a class
 * picked from the slug. Each of the four nested classes holds only a rounds array of its game's
 * round type, with no related records. Any slug other than "lol", "dota2" or "csgo" falls back to
 * CommonRound, and T should fit the slug.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.CommonRound;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.esports.content.csgo.network.model.CsgoRound;
import com.fenvedex.esports.content.dota2.network.model.Dota2Round;
import com.fenvedex.esports.content.lol.network.model.LolRound;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class RoundsRequest<T extends Round> extends NetworkRequest<T[]> {

    /**
     * Exact, case-sensitive match; a null slug throws NullPointerException.
     */
    private static Class<? extends Sideloader> getSideloader(String gameSlug) {
        switch (gameSlug) {
            case "lol":
                return LolSideloader.class;
            case "dota2":
                return Dota2Sideloader.class;
            case "csgo":
                return CsgoSideloader.class;
            default:
                return CommonSideloader.class;
        }
    }

    public RoundsRequest(String gameSlug, String seasonId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        addPath("seasons", seasonId);
        // Path order is the slug, then "seasons" with the season id, then "rounds".
        addPath("rounds");
        setResponseType(getSideloader(gameSlug));
    }

    static class CommonSideloader extends Sideloader {
        @SideloadRoot CommonRound[] rounds;
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot LolRound[] rounds;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot Dota2Round[] rounds;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot CsgoRound[] rounds;
    }
}
