/*
 * Builds a GET request that lists a player's game records. The player id is sent as a query
 * parameter rather than a path segment, and the reply is parsed with the records array as root.
 */
package com.fenvedex.esports.content.hots.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.hots.network.model.HotsBattleground;
import com.fenvedex.esports.content.hots.network.model.HotsHero;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsPlayerGameRecordsRequest extends ModelRequest<HotsPlayerGameRecord[]> {

    public HotsPlayerGameRecordsRequest(String slug, String playerId) {
        super(HttpEnum.GET);
        addPath(slug);
        // The path is the slug followed by player_game_records. Narrowing the list to one player
        // depends on the player_id parameter below.
        addPath("player_game_records");

        addQueryParam("player_id", playerId);

        setResponseType(HotsPlayerGameRecordsRequest.MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * The side arrays cover every type that a HotsPlayerGameRecord links to: matches, teams,
         * players, battlegrounds and heroes. Standings, competitions and leaders come in the same
         * reply.
         */
        @SideloadRoot HotsPlayerGameRecord[] player_game_records;
        HotsMatch[] matches;
        HotsTeam[] teams;
        HotsPlayer[] players;
        HotsStanding[] standings;
        HotsBattleground[] battlegrounds;
        HotsHero[] heroes;
        Competition[] competitions;
        HotsLeader[] leaders;
    }
}
