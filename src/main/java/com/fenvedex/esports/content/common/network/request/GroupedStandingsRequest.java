/*
 * Builds the GET request for a season's grouped standings and picks a response class by game slug.
 * The constructor adds the path and passes getSideloader's choice to setResponseType. Each
 * sideloader's root is the GroupedStanding subclass for its game. Its standings array uses the
 * same standing type as that subclass's standings field, and sits beside seasons, competitions and
 * teams.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.model.CommonStanding;
import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Season;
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

public class GroupedStandingsRequest extends NetworkRequest<GroupedStanding[]> {

    /**
     * The match on "lol", "dota2" and "csgo" is case-sensitive. Any other slug gets
     * CommonSideloader, and a null slug throws NullPointerException.
     */
    private static Class<? extends Sideloader> getSideloader(String slug) {
        Class<? extends Sideloader> sideloaderClass;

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
                sideloaderClass = CommonSideloader.class;
                break;
        }

        return sideloaderClass;
    }

    /**
     * For slug "csgo" and season 7 the path pieces are "csgo", then "seasons" and "7", then
     * "standings" and "grouped". seasonId is an int here and is turned into a string for the path.
     */
    public GroupedStandingsRequest(String slug, int seasonId) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("seasons", String.valueOf(seasonId));
        addPath("standings");
        addPath("grouped");
        setResponseType(getSideloader(slug));
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot GroupedStanding.Lol[] grouped_standings;
        LolStanding[] standings;
        Season[] seasons;
        Competition[] competitions;
        LolTeam[] teams;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot GroupedStanding.Dota2[] grouped_standings;
        Dota2Standing[] standings;
        Season[] seasons;
        Competition[] competitions;
        Dota2Team[] teams;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot GroupedStanding.Csgo[] grouped_standings;
        CsgoStanding[] standings;
        Season[] seasons;
        Competition[] competitions;
        CsgoTeam[] teams;
    }

    /**
     * The fallback class, and the only one here with players and opponents beside the standings.
     */
    static class CommonSideloader extends Sideloader {
        @SideloadRoot GroupedStanding.Common[] grouped_standings;
        CommonStanding[] standings;
        CommonPlayer[] players;
        CommonOpponent[] opponents;
        Season[] seasons;
        Competition[] competitions;
        CommonTeam[] teams;
    }
}
