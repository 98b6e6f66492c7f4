/*
 * Requests the game records of one player with a GET on the slug and player_game_records, passing
 * the player id as the player_id query parameter rather than as a path segment. MySideloader marks
 * player_game_records as the root, matching the LolPlayerGameRecord[] result type, and also
 * collects the matches, champions, summoner spells, teams and other arrays shipped with those
 * records.
 */
package com.fenvedex.esports.content.lol.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.lol.network.model.LolChampion;
import com.fenvedex.esports.content.lol.network.model.LolLeader;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.model.LolPlayerGameRecord;
import com.fenvedex.esports.content.lol.network.model.LolStanding;
import com.fenvedex.esports.content.lol.network.model.LolSummonerSpell;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolPlayerGameRecordsRequest extends ModelRequest<LolPlayerGameRecord[]> {

    public LolPlayerGameRecordsRequest(String slug, String playerId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("player_game_records");
        // The path is the same for every player; only the player_id query value changes between
        // requests.
        addQueryParam("player_id", playerId);
        this.setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        LolChampion[] champions;
        LolLeader[] leaders;
        LolMatch[] matches;
        LolPlayer[] players;
        LolStanding[] standings;
        @SideloadRoot
        LolPlayerGameRecord[] player_game_records;
        LolTeam[] teams;
        LolSummonerSpell[] summoner_spells;
    }
}
