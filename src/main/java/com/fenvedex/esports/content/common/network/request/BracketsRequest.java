/*
 * Builds the GET request for a season's brackets and picks, by game slug, the class that describes
 * the response. The constructor adds the path pieces and passes getSideloader's choice to
 * setResponseType. Each nested sideloader marks a Bracket[] field with @SideloadRoot, matching the
 * Bracket[] result type, and lists beside it that game's rounds, tiers, slots, matches, teams and
 * other records. The four sideloaders share field names, so only the element types and the set of
 * extra arrays differ by game.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Bracket;
import com.fenvedex.esports.content.common.network.model.BracketMatchSlot;
import com.fenvedex.esports.content.common.network.model.BracketRound;
import com.fenvedex.esports.content.common.network.model.BracketTier;
import com.fenvedex.esports.content.common.network.model.CommonMatch;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.model.CommonStanding;
import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoMap;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2MatchLineup;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolMatchLineup;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class BracketsRequest extends NetworkRequest<Bracket[]> {

    /**
     * Maps a slug to its sideloader: "lol", "dota2" and "csgo" get their own classes, and any
     * other slug, such as "hots", falls to CommonSideloader. A String switch matches
     * case-sensitively, so "LOL" also gets CommonSideloader, and a null slug throws
     * NullPointerException here.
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
     * The addPath calls run in this order: slug, then "seasons" with the id, then "brackets". For
     * slug "lol" and season 12 they pass "lol", then "seasons" and "12", then "brackets". The same
     * slug feeds both the path and getSideloader, so the two always agree.
     */
    public BracketsRequest(String slug, int seasonId) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("seasons", String.valueOf(seasonId));
        addPath("brackets");
        setResponseType(getSideloader(slug));
    }

    /**
     * Used for every slug without its own class. Unlike the game classes it carries opponents and
     * seasons, and it has no games, match_lineups or team_splits arrays.
     */
    public static class CommonSideloader extends Sideloader {

        /**
         * Marks brackets as the root field; its Bracket[] type is the same as the request's result
         * type in each sideloader here.
         */
        @SideloadRoot
        Bracket[] brackets;
        BracketRound[] bracket_rounds;
        BracketTier[] bracket_tiers;
        /**
         * The type arguments tie each slot to this class's own match and team types, here
         * CommonMatch and CommonTeam, which match the matches and teams arrays below.
         */
        BracketMatchSlot<CommonMatch, CommonTeam>[] bracket_match_slots;
        CommonMatch[] matches;
        CommonTeam[] teams;
        CommonStanding[] standings;
        CommonPlayer[] players;
        CommonOpponent[] opponents;
        Season[] seasons;
    }

    /**
     * Chosen for "lol". It adds games, match_lineups and team_splits to the common set and drops
     * opponents and seasons, with each record in its Lol model type.
     */
    public static class LolSideloader extends Sideloader {

        @SideloadRoot
        Bracket[] brackets;
        BracketRound[] bracket_rounds;
        BracketTier[] bracket_tiers;
        BracketMatchSlot<LolMatch, LolTeam>[] bracket_match_slots;
        LolMatch[] matches;
        LolGame[] games;
        LolStanding[] standings;
        LolTeam[] teams;
        LolPlayer[] players;
        LolMatchLineup[] match_lineups;
        TeamSplit[] team_splits;
    }

    /**
     * Chosen for "csgo". It has the same set as LolSideloader in Csgo types, plus a maps array
     * that no other bracket sideloader has.
     */
    public static class CsgoSideloader extends Sideloader {

        @SideloadRoot
        Bracket[] brackets;
        BracketRound[] bracket_rounds;
        BracketTier[] bracket_tiers;
        BracketMatchSlot<CsgoMatch, CsgoTeam>[] bracket_match_slots;
        CsgoMatch[] matches;
        CsgoGame[] games;
        CsgoMap[] maps;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
        CsgoPlayer[] players;
        CsgoMatchLineup[] match_lineups;
        TeamSplit[] team_splits;
    }

    /**
     * Chosen for "dota2". It has the same fields as LolSideloader, in Dota2 model types.
     */
    public static class Dota2Sideloader extends Sideloader {

        @SideloadRoot
        Bracket[] brackets;
        BracketRound[] bracket_rounds;
        BracketTier[] bracket_tiers;
        BracketMatchSlot<Dota2Match, Dota2Team>[] bracket_match_slots;
        Dota2Match[] matches;
        Dota2Game[] games;
        Dota2Standing[] standings;
        Dota2Team[] teams;
        Dota2Player[] players;
        Dota2MatchLineup[] match_lineups;
        TeamSplit[] team_splits;
    }
}
