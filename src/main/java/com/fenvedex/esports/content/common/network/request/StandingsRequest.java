/*
 * Builds a GET request for the standings of one season in a game and reads the reply into a class
 * picked by slug. The lol, dota2 and csgo classes each hold that game's standings array as the
 * root, beside its teams and the competitions. There is no fallback class, so any other slug makes
 * getSideloader return null. T should fit the slug.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class StandingsRequest<T extends Standing> extends NetworkRequest<T[]> {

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
                return null;
        }
    }

    public StandingsRequest(String gameSlug, String seasonId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        addPath("seasons", seasonId);
        addPath("standings");
        // For an unlisted slug the response type set here is null.
        setResponseType(getSideloader(gameSlug));
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot LolStanding[] standings;
        LolTeam[] teams;
        Competition[] competitions;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot Dota2Standing[] standings;
        Dota2Team[] teams;
        Competition[] competitions;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot CsgoStanding[] standings;
        CsgoTeam[] teams;
        Competition[] competitions;
    }
}
