/*
 * GET request for every player game record of one player, for the given slug. The player filter
 * goes in the query string, and the records array is the root, matching the CsgoPlayerGameRecord[]
 * result. Matches, players, teams, standings, leaders and competitions are sent with it.
 */
package com.fenvedex.esports.content.csgo.network.request;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoPlayerGameRecordsRequest extends ModelRequest<CsgoPlayerGameRecord[]> {

    public CsgoPlayerGameRecordsRequest(String slug, String playerId) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("player_game_records");
        // The player filter is a query parameter on the shared player_game_records path, not a
        // path segment.
        addQueryParam("player_id", playerId);

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        Competition[] competitions;
        CsgoLeader[] leaders;
        CsgoMatch[] matches;
        @SideloadRoot
        CsgoPlayerGameRecord[] player_game_records;
        CsgoPlayer[] players;
        CsgoStanding[] standings;
        CsgoTeam[] teams;
    }
}
