/*
 * Builds a GET request for one player's game records, sending the player id as a query parameter
 * rather than as a path piece. getSideloader picks the response class from the slug: "lol",
 * "dota2" and "csgo" each have a nested class whose @SideloadRoot array is player_game_records.
 * Each also has related matches, teams, players, standings, leaders and competitions, plus
 * game-specific extras. Unlike the requests that have a common fallback, any other slug yields
 * null. T must fit the slug, for example LolPlayerGameRecord with "lol".
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.dota2.network.model.Dota2Hero;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class PlayerGameRecordsRequest<T extends PlayerGameRecord> extends NetworkRequest<T[]> {

    /**
     * Exact, case-sensitive match; any slug not listed returns null, and a null slug throws
     * NullPointerException at the switch.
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

    public PlayerGameRecordsRequest(String gameSlug, String playerId) {
        super(HttpMethod.GET);
        addPath(gameSlug);
        addPath("player_game_records");
        // The id goes into the query as player_id, so the path stays as the game slug followed by
        // player_game_records.
        addQueryParam("player_id", playerId);
        // For an unlisted slug this passes null as the response type.
        setResponseType(getSideloader(gameSlug));
    }

    static class LolSideloader extends Sideloader {
        /**
         * Gson reads this field from the JSON key of the same spelling, so it has to keep its
         * snake-case name.
         */
        @SideloadRoot LolPlayerGameRecord[] player_game_records;
        LolMatch[] matches;
        LolTeam[] teams;
        LolPlayer[] players;
        /**
         * champions and summoner_spells appear only in the lol shape, as heroes does only in the
         * dota2 shape; the csgo shape has none of them.
         */
        LolChampion[] champions;
        LolSummonerSpell[] summoner_spells;
        LolStanding[] standings;
        LolLeader[] leaders;
        Competition[] competitions;
    }

    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot Dota2PlayerGameRecord[] player_game_records;
        Dota2Match[] matches;
        Dota2Team[] teams;
        Dota2Player[] players;
        Dota2Hero[] heroes;
        Dota2Standing[] standings;
        Dota2Leader[] leaders;
        Competition[] competitions;
    }

    static class CsgoSideloader extends Sideloader {
        @SideloadRoot CsgoPlayerGameRecord[] player_game_records;
        CsgoMatch[] matches;
        CsgoTeam[] teams;
        CsgoPlayer[] players;
        CsgoStanding[] standings;
        CsgoLeader[] leaders;
        Competition[] competitions;
    }
}
