/*
 * Builds a GET request for the game records of one player in a competition. Unlike the other
 * requests here, the player is chosen by the player_id query value rather than a path part, under
 * the player_game_records path. MySideloader parses the player_game_records array as the
 * LolPlayerGameRecord[] result, while the matches, champions, summoner spells, players, teams and
 * other arrays carry the models those records refer to.
 */
package com.fenvedex.esports.network.request.lol;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.lol.LolChampion;
import com.fenvedex.esports.network.model.lol.LolLeader;
import com.fenvedex.esports.network.model.lol.LolMatch;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.esports.network.model.lol.LolPlayerGameRecord;
import com.fenvedex.esports.network.model.lol.LolStanding;
import com.fenvedex.esports.network.model.lol.LolSummonerSpell;
import com.fenvedex.esports.network.model.lol.LolTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class LolPlayerGameRecordsRequest extends ModelRequest<LolPlayerGameRecord[]> {

    public LolPlayerGameRecordsRequest(final String competitionSlug, final String playerId) {
        super(HttpEnum.GET);
        addPath(competitionSlug);
        addPath("player_game_records");
        addQueryParam("player_id", playerId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot LolPlayerGameRecord[] player_game_records;
        LolMatch[] matches;
        LolChampion[] champions;
        LolStanding[] standings;
        LolLeader[] leaders;
        LolPlayer[] players;
        LolTeam[] teams;
        Competition[] competitions;
        LolSummonerSpell[] summoner_spells;
    }
}
