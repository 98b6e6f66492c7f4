/*
 * Builds a GET request for one match in a competition, addressed by the competition slug and the
 * match id. The response is read through MySideloader, whose root field yields the single
 * LolMatch. Its other arrays carry the records the match refers to: games, lineups, per-player and
 * per-team game records, pick-bans, map objects, items, abilities and other game details.
 */
package com.fenvedex.esports.network.request.lol;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Ability;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.Item;
import com.fenvedex.esports.network.model.common.ItemSlot;
import com.fenvedex.esports.network.model.common.PlayerAbilityLevel;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.esports.network.model.lol.LolChampion;
import com.fenvedex.esports.network.model.lol.LolGame;
import com.fenvedex.esports.network.model.lol.LolGameAdvantage;
import com.fenvedex.esports.network.model.lol.LolLeader;
import com.fenvedex.esports.network.model.lol.LolMapObject;
import com.fenvedex.esports.network.model.lol.LolMatch;
import com.fenvedex.esports.network.model.lol.LolMatchLineup;
import com.fenvedex.esports.network.model.lol.LolPickBan;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolPlayerGameRecord;
import com.fenvedex.esports.network.model.lol.LolStanding;
import com.fenvedex.esports.network.model.lol.LolSummonerSpell;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.esports.network.model.lol.LolTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolMatchRequest extends ModelRequest<LolMatch> {

    public LolMatchRequest(final String competitionSlug, final String matchId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("matches", matchId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * Gson's SerializedName binds the JSON key matches to this single-object field, so the
         * root parses as one LolMatch rather than an array, in line with the
         * ModelRequest<LolMatch> result type; here matches must hold one object, not an array as
         * in LolMatchesRequest.
         */
        @SerializedName("matches") @SideloadRoot LolMatch match;
        LolLeader[] leaders;
        LolStanding[] standings;
        LolTeamGameRecord[] team_game_records;
        LolPlayerGameRecord[] player_game_records;
        LolMatchLineup[] match_lineups;
        LolGame[] games;
        LolPlayer[] players;
        LolTeam[] teams;
        Competition[] competitions;
        LolChampion[] champions;
        LolMapObject[] map_objects;
        LolGameAdvantage[] game_advantages;
        LolPickBan[] pick_bans;
        LolSummonerSpell[] summoner_spells;
        Ability[] abilities;
        PlayerAbilityLevel[] player_ability_levels;
        Item[] items;
        ItemSlot[] item_slots;
        TeamSplit[] team_splits;
    }
}
