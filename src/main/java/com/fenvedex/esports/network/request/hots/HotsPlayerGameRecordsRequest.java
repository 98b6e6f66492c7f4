/*
 * Fetches every game record of one player in a league. The records are the root, and teams,
 * leaders, players, matches, battlegrounds, standings, competitions and heroes are read alongside
 * so the references in each record can be resolved.
 */
package com.fenvedex.esports.network.request.hots;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.hots.HotsBattleground;
import com.fenvedex.esports.network.model.hots.HotsHero;
import com.fenvedex.esports.network.model.hots.HotsLeader;
import com.fenvedex.esports.network.model.hots.HotsMatch;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.esports.network.model.hots.HotsPlayerGameRecord;
import com.fenvedex.esports.network.model.hots.HotsStanding;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsPlayerGameRecordsRequest extends ModelRequest<HotsPlayerGameRecord[]> {

    public HotsPlayerGameRecordsRequest(String league, String playerId) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("player_game_records");
        // The player is chosen by a query parameter on the shared player_game_records path, not by
        // a players/{id} path. No season or round is added, so the records are filtered only by
        // player.
        addQueryParam("player_id", playerId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        HotsPlayerGameRecord[] player_game_records;
        HotsTeam[] teams;
        HotsLeader[] leaders;
        HotsPlayer[] players;
        HotsMatch[] matches;
        HotsBattleground[] battlegrounds;
        HotsStanding[] standings;
        Competition[] competitions;
        HotsHero[] heroes;
    }
}
