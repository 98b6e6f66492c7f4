/*
 * Builds a GET request for the matches of one round in a game and picks the class the JSON reply
 * is read into from the game slug. The constructor adds the path pieces first and then the
 * response type. getSideloader gives "lol", "dota2" and "csgo" their own nested classes and sends
 * every other slug to CommonSideloader. In each nested class the match array marked @SideloadRoot
 * sits beside arrays of related records from the same reply. Nothing ties T to the slug, so a
 * caller must pick a T that fits it, such as LolMatch with "lol".
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.CommonMatch;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMap;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeamGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class MatchesRequest<T extends Match> extends NetworkRequest<T[]> {

    /**
     * Matching is exact and case-sensitive, so "LOL" or "Csgo" gets CommonSideloader; a null slug
     * makes the switch throw NullPointerException.
     */
    private static Class<? extends Sideloader> getSideloader(String slug) {
        switch (slug) {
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

    public MatchesRequest(String gameSlug, String roundId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        addPath("rounds", roundId);
        addPath("matches");
        // The same slug chooses both the first path segment and the response class, so the two
        // always agree.
        setResponseType(getSideloader(gameSlug));
    }

    /**
     * Fallback shape for unlisted slugs: generic matches, plus opponents, competitions, seasons,
     * teams and players.
     */
    static class CommonSideloader extends Sideloader {
        @SideloadRoot CommonMatch[] matches;

        CommonOpponent[] opponents;
        Competition[] competitions;
        Season[] seasons;

        CommonTeam[] teams;
        CommonPlayer[] players;
    }

    static class LolSideloader extends Sideloader {
        @SideloadRoot LolMatch[] matches;
        LolGame[] games;
        LolTeam[] teams;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot Dota2Match[] matches;
        Dota2Game[] games;
        Dota2Team[] teams;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot CsgoMatch[] matches;
        CsgoMap[] maps;
        /**
         * Under Gson's default naming each field reads the JSON key spelled the same way, so
         * snake-case names like match_lineups must keep that spelling or the array stays unfilled.
         */
        CsgoMatchLineup[] match_lineups;
        CsgoPlayerGameRecord[] player_game_records;
        CsgoTeamGameRecord[] team_game_records;
        CsgoGame[] games;

        CsgoTeam[] teams;
        CsgoPlayer[] players;
        CsgoLeader[] leaders;
        CsgoStanding[] standings;

        Competition[] competitions;
        Season[] seasons;
    }
}
