/*
 * Builds the GET request for a season's leaders in one category. The path pieces are the slug,
 * then "seasons" and the id, then "leaders", and the category goes in as a query parameter.
 * getSideloader picks the response class by slug, and each class's root is that game's leader
 * type, with players, competitions, standings and teams beside it. T is the leader type the caller
 * expects for that slug.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LeadersRequest<T extends Leader> extends NetworkRequest<T[]> {

    /**
     * Unlike the other requests here, there is no fallback class. Any slug other than "lol",
     * "dota2" or "csgo" leaves the initial null, and that null is what the constructor passes to
     * setResponseType. A null slug throws NullPointerException at the switch.
     */
    private static Class<? extends Sideloader> getSideloader(String slug) {
        Class<? extends Sideloader> sideloaderClass = null;

        switch (slug) {
            case "lol":
                sideloaderClass = LolSideloader.class;
                break;
            case "dota2":
                sideloaderClass = Dota2Sideloader.class;
                break;
            case "csgo":
                sideloaderClass = CsgoSideloader.class;
                break;
            default:
                break;
        }

        return sideloaderClass;
    }

    /**
     * seasonId is a String here and goes into the path as given. For slug "lol", season "3" and
     * category "kills", the pieces are "lol", then "seasons" and "3", then "leaders", with "kills"
     * as the category query parameter.
     */
    public LeadersRequest(String slug, String seasonId, String category) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("seasons", seasonId);
        addPath("leaders");
        addQueryParam("category", category);
        setResponseType(getSideloader(slug));
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot LolLeader[] leaders;
        LolPlayer[] players;
        Competition[] competitions;
        LolStanding[] standings;
        LolTeam[] teams;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot Dota2Leader[] leaders;
        Dota2Player[] players;
        Competition[] competitions;
        Dota2Standing[] standings;
        Dota2Team[] teams;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot CsgoLeader[] leaders;
        CsgoPlayer[] players;
        Competition[] competitions;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
