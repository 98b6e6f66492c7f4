/*
 * GET request for one CS:GO match, addressed by slug and match id. The JSON is read into
 * MySideloader, whose root field holds the CsgoMatch result. The other arrays hold the games,
 * maps, rounds, lineups, team splits, records, players, teams, standings and leaders sent with it.
 */
package com.fenvedex.esports.content.csgo.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoLeader;
import com.fenvedex.esports.content.csgo.network.model.CsgoMap;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRound;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRoundSet;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatchLineup;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayerGameRecord;
import com.fenvedex.esports.content.csgo.network.model.CsgoStanding;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class CsgoMatchRequest extends ModelRequest<CsgoMatch> {

    public CsgoMatchRequest(String slug, String id) {
        super(HttpEnum.GET);
        addPath(slug);
        addPath("matches", id);

        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        CsgoGame[] games;
        CsgoLeader[] leaders;
        CsgoMapRoundSet[] map_round_sets;
        CsgoMapRound[] map_rounds;
        CsgoMap[] maps;
        /**
         * The response key "matches" is read into this single-object field, which is the request's
         * result.
         */
        @SerializedName("matches")
        @SideloadRoot
        CsgoMatch match;
        CsgoMatchLineup[] match_lineups;
        CsgoPlayerGameRecord[] player_game_records;
        CsgoPlayer[] players;
        CsgoStanding[] standings;
        CsgoTeamGameRecord[] team_game_records;
        TeamSplit[] team_splits;
        CsgoTeam[] teams;
    }
}
