/*
 * Fetches one match of one game at {slug}/matches/{matchId}. The same slug also picks which nested
 * Sideloader class the response is read into. Each sideloader marks a single match object, bound
 * to the "matches" key, as its root, and declares arrays for the related records that come back
 * alongside it. The type parameter T is chosen by the caller and is not checked here against the
 * sideloader the slug selects.
 */
package com.fenvedex.esports.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.esports.content.common.network.model.CommonMatch;
import com.fenvedex.esports.content.common.network.model.CommonOpponent;
import com.fenvedex.esports.content.common.network.model.CommonPlayer;
import com.fenvedex.esports.content.common.network.model.CommonTeam;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMap;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRound;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRoundSet;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeamGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2GameBan;
import com.fenvedex.esports.content.dota2.network.model.Dota2Hero;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2MapObject;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2MatchLineup;
import com.fenvedex.esports.content.dota2.network.model.Dota2PickBan;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.model.Dota2TeamGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolAbility;
import com.fenvedex.esports.content.lol.network.model.LolBuff;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMapObject;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolMatchLineup;
import com.fenvedex.esports.content.lol.network.model.LolNpcKillRecord;
import com.fenvedex.esports.content.lol.network.model.LolPickBan;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolPlayerBuff;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.model.LolTeamGameRecord;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class MatchRequest<T extends Match> extends NetworkRequest<T> {

    /**
     * Matching is exact and case-sensitive: only "lol", "dota2" and "csgo" get their game-specific
     * sideloaders. Any other slug, including "LOL", falls back to CommonSideloader, which knows
     * only the common match, competition, team, opponent and player records. A null slug throws a
     * NullPointerException from the string switch.
     */
    private static Class<? extends Sideloader> getSideloader(String slug) {
        Class<? extends Sideloader> c;
        switch (slug) {
            case "lol":
                c = LolSideloader.class;
                break;
            case "dota2":
                c = Dota2Sideloader.class;
                break;
            case "csgo":
                c = CsgoSideloader.class;
                break;
            default:
                c = CommonSideloader.class;
                break;
        }
        return c;
    }

    /**
     * Worked example: ("csgo", "42") adds the path segments in call order to give csgo/matches/42,
     * and reads the response with CsgoSideloader; matchId is passed through without any check.
     */
    public MatchRequest(String slug, String matchId) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("matches", matchId);
        setResponseType(getSideloader(slug));
    }

    /**
     * The fallback shape for games without their own sideloader. The "matches" key is read into a
     * single CommonMatch, not an array, and the arrays below are filled from JSON keys named like
     * the fields.
     */
    static class CommonSideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("matches")
        CommonMatch match;
        Competition[] competitions;
        CommonTeam[] teams;
        CommonOpponent[] opponents;
        CommonPlayer[] players;
    }

    /**
     * The League of Legends shape. On top of the common records it carries champions, summoner
     * spells, abilities, buffs and per-player buffs, NPC kill records, and LoL-specific games,
     * lineups, standings, pick/bans and map objects, plus team splits and game advantages.
     */
    static class LolSideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("matches")
        LolMatch match;
        Competition[] competitions;
        LolTeam[] teams;
        LolChampion[] champions;
        LolPlayer[] players;
        LolLeader[] leaders;
        Item[] items;
        /**
         * This annotation repeats the field name, so the JSON key stays "summoner_spells" either
         * way; the same holds for the team_game_records, player_game_records and games annotations
         * in all three game sideloaders.
         */
        @SerializedName("summoner_spells")
        LolSummonerSpell[] summoner_spells;
        ItemSlot[] item_slots;
        LolAbility[] abilities;
        LolNpcKillRecord[] npc_kills;
        PlayerAbilityLevel[] player_ability_levels;
        LolBuff[] buffs;
        LolPlayerBuff[] player_game_record_buffs;
        @SerializedName("team_game_records")
        LolTeamGameRecord[] team_game_records;
        @SerializedName("player_game_records")
        LolPlayerGameRecord[] player_game_records;
        @SerializedName("games")
        LolGame[] games;
        LolMatchLineup[] match_lineups;
        LolStanding[] standings;
        LolPickBan[] pick_bans;
        LolMapObject[] map_objects;
        TeamSplit[] team_splits;
        GameAdvantage[] game_advantages;
    }

    /**
     * The Dota 2 shape. Heroes stand in for champions, abilities use the shared Ability type
     * rather than a game-specific one, and a game_bans array appears that the other sideloaders do
     * not have.
     */
    static class Dota2Sideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("matches")
        Dota2Match match;
        Competition[] competitions;
        Dota2Team[] teams;
        Dota2Hero[] heroes;
        Dota2Player[] players;
        Dota2Leader[] leaders;
        Item[] items;
        ItemSlot[] item_slots;
        Ability[] abilities;
        PlayerAbilityLevel[] player_ability_levels;
        @SerializedName("team_game_records")
        Dota2TeamGameRecord[] team_game_records;
        @SerializedName("player_game_records")
        Dota2PlayerGameRecord[] player_game_records;
        @SerializedName("games")
        Dota2Game[] games;
        Dota2MatchLineup[] match_lineups;
        Dota2Standing[] standings;
        Dota2PickBan[] pick_bans;
        Dota2MapObject[] map_objects;
        Dota2GameBan[] game_bans;
        TeamSplit[] team_splits;
        GameAdvantage[] game_advantages;
    }

    /**
     * The CS:GO shape. It has no items, abilities, heroes or pick/bans; instead it carries maps,
     * map round sets and map rounds, alongside the usual teams, players, leaders, records, games,
     * lineups and standings.
     */
    static class CsgoSideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("matches")
        CsgoMatch match;
        Competition[] competitions;
        CsgoTeam[] teams;
        CsgoPlayer[] players;
        CsgoLeader[] leaders;
        TeamSplit[] team_splits;
        @SerializedName("team_game_records")
        CsgoTeamGameRecord[] team_game_records;
        @SerializedName("player_game_records")
        CsgoPlayerGameRecord[] player_game_records;
        @SerializedName("games")
        CsgoGame[] games;
        CsgoMatchLineup[] match_lineups;
        CsgoMap[] maps;
        CsgoStanding[] standings;
        CsgoMapRoundSet[] map_round_sets;
        CsgoMapRound[] map_rounds;
    }
}
