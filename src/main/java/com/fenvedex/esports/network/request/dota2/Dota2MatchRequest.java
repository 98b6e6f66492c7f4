/*
 * Fetches one match of a competition by id as a GET request. It parses a response whose root is a
 * single match, with a wide set of related game, team, player, item, ability and standings records
 * sideloaded alongside it. The constructor sets the path and the response type, and the nested
 * class only describes the fields the body is read into.
 */
package com.fenvedex.esports.network.request.dota2;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Ability;
import com.fenvedex.esports.network.model.common.Item;
import com.fenvedex.esports.network.model.common.ItemSlot;
import com.fenvedex.esports.network.model.common.PlayerAbilityLevel;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.esports.network.model.dota2.Dota2Game;
import com.fenvedex.esports.network.model.dota2.Dota2GameAdvantage;
import com.fenvedex.esports.network.model.dota2.Dota2GameBan;
import com.fenvedex.esports.network.model.dota2.Dota2Hero;
import com.fenvedex.esports.network.model.dota2.Dota2Leader;
import com.fenvedex.esports.network.model.dota2.Dota2MapObject;
import com.fenvedex.esports.network.model.dota2.Dota2Match;
import com.fenvedex.esports.network.model.dota2.Dota2MatchLineup;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.esports.network.model.dota2.Dota2PlayerGameRecord;
import com.fenvedex.esports.network.model.dota2.Dota2Standing;
import com.fenvedex.esports.network.model.dota2.Dota2Team;
import com.fenvedex.esports.network.model.dota2.Dota2TeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2MatchRequest extends ModelRequest<Dota2Match> {
    public Dota2MatchRequest(String competition, String id) {
        super(HttpEnum.GET);
        addPath(competition);
        // The match id goes into the path after the competition segment, not into the query.
        addPath("matches", id);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * The JSON key is the plural "matches", but the field holds one Dota2Match, matching the
         * single-object result type; Gson's SerializedName binds that key to this field.
         */
        @SideloadRoot
        @SerializedName("matches")
        Dota2Match match;
        /**
         * These arrays keep Gson's default naming, so each field name is the JSON key it is read
         * from; for example, player_game_records is read from "player_game_records".
         */
        Dota2Game[] games;
        Dota2Team[] teams;
        Dota2Player[] players;
        Dota2PlayerGameRecord[] player_game_records;
        Dota2TeamGameRecord[] team_game_records;
        Dota2MapObject[] map_objects;
        Dota2GameBan[] game_bans;
        Dota2Hero[] heroes;
        ItemSlot[] item_slots;
        Item[] items;
        Ability[] abilities;
        PlayerAbilityLevel[] player_ability_levels;
        TeamSplit[] team_splits;
        Dota2Standing[] standings;
        Dota2Leader[] leaders;
        Dota2MatchLineup[] match_lineups;
        Dota2GameAdvantage[] game_advantages;
    }
}
