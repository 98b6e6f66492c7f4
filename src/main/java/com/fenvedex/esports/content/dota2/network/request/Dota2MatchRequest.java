/*
 * Describes a GET for one match at the path slug, matches, match id, and parses the reply into
 * MySideloader. The single root match is read from the JSON key matches, while every other array
 * holds records sideloaded with it, such as games, heroes, items, lineups, pick and ban entries,
 * and per-game player and team records. Shared model types such as Ability, Item and TeamSplit sit
 * beside Dota 2 specific ones.
 */
package com.fenvedex.esports.content.dota2.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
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
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2MatchRequest extends ModelRequest<Dota2Match> {
    public Dota2MatchRequest(String slug, String matchId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("matches", matchId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("matches")
        Dota2Match match;

        Ability[] abilities;
        GameAdvantage[] game_advantages;
        Dota2GameBan[] game_bans;
        Dota2Game[] games;
        Dota2Hero[] heroes;
        ItemSlot[] item_slots;
        Item[] items;
        Dota2Leader[] leaders;
        Dota2MapObject[] map_objects;
        Dota2MatchLineup[] match_lineups;
        Dota2PickBan[] pick_bans;
        PlayerAbilityLevel[] player_ability_levels;
        Dota2PlayerGameRecord[] player_game_records;
        Dota2Player[] players;
        Dota2Standing[] standings;
        Dota2TeamGameRecord[] team_game_records;
        TeamSplit[] team_splits;
        Dota2Team[] teams;
    }
}
