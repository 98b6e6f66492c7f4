/*
 * Describes a GET for the game records of one player. The path is slug then player_game_records,
 * and the player is chosen by the player_id query parameter instead of a path segment. The reply
 * fills MySideloader with the records array as root, plus the competitions, heroes, leaders,
 * matches, players, standings and teams sent with them.
 */
package com.fenvedex.esports.content.dota2.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.dota2.network.model.Dota2Hero;
import com.fenvedex.esports.content.dota2.network.model.Dota2Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class Dota2PlayerGameRecordsRequest extends ModelRequest<Dota2PlayerGameRecord[]> {
    public Dota2PlayerGameRecordsRequest(String slug, String playerId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("player_game_records");
        addQueryParam("player_id", playerId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        Dota2PlayerGameRecord[] player_game_records;

        Competition[] competitions;
        Dota2Hero[] heroes;
        Dota2Leader[] leaders;
        Dota2Match[] matches;
        Dota2Player[] players;
        Dota2Standing[] standings;
        Dota2Team[] teams;
    }
}
