/*
 * Fetches one match by id with a GET on the slug, matches and the id, and parses the response
 * through MySideloader. The match itself comes from the root field. The other arrays hold the
 * records delivered next to it, such as games, teams, players, pick-bans, lineups, items and
 * abilities.
 */
package com.fenvedex.esports.content.lol.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.lol.network.model.LolAbility;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMapObject;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolMatchLineup;
import com.fenvedex.esports.content.lol.network.model.LolPickBan;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.model.LolTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolMatchRequest extends ModelRequest<LolMatch> {

    public LolMatchRequest(String slug, String id) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("matches", id);
        this.setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * The JSON key is matches even though a single LolMatch is read, so the match must arrive
         * under that plural key. Without SerializedName, Gson would look for a key named match.
         */
        @SideloadRoot
        @SerializedName("matches")
        LolMatch match;
        /**
         * Fields without SerializedName use their own names as JSON keys under Gson's default
         * naming, so renaming one of these fields changes which part of the response fills it, and
         * a misspelt name leaves it empty.
         */
        Competition[] competitions;
        LolPickBan[] pick_bans;
        LolStanding[] standings;
        LolChampion[] champions;
        LolPlayer[] players;
        LolTeam[] teams;
        LolTeamGameRecord[] team_game_records;
        LolPlayerGameRecord[] player_game_records;
        TeamSplit[] team_splits;
        LolLeader[] leaders;
        LolGame[] games;
        GameAdvantage[] game_advantages;
        ItemSlot[] item_slots;
        Item[] items;
        PlayerAbilityLevel[] player_ability_levels;
        LolMapObject[] map_objects;
        LolMatchLineup[] match_lineups;
        LolSummonerSpell[] summoner_spells;
        LolAbility[] abilities;
    }
}
