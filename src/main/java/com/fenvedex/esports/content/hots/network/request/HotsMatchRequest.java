/*
 * Builds a GET request for one match under a slug and describes the reply. The match is the root,
 * and side arrays carry the related records: games, lineups, per-player and per-team game records,
 * heroes, battlegrounds, picks and bans.
 */
package com.fenvedex.esports.content.hots.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.TeamSplit;
import com.fenvedex.esports.content.hots.network.model.HotsBattleground;
import com.fenvedex.esports.content.hots.network.model.HotsGame;
import com.fenvedex.esports.content.hots.network.model.HotsGameBan;
import com.fenvedex.esports.content.hots.network.model.HotsGameBattlegroundObjective;
import com.fenvedex.esports.content.hots.network.model.HotsHero;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.model.HotsMatchLineup;
import com.fenvedex.esports.content.hots.network.model.HotsPickBan;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.model.HotsPlayerGameRecord;
import com.fenvedex.esports.content.hots.network.model.HotsStanding;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.model.HotsTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsMatchRequest extends ModelRequest<HotsMatch> {

    public HotsMatchRequest(String slug, String matchId) {
        super(HttpEnum.GET);
        addPath(slug);
        // The match id follows the matches segment, after the slug.
        addPath("matches", matchId);

        setResponseType(HotsMatchRequest.MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        /**
         * Gson binds the JSON key matches to this single-object root. As a result, the request
         * yields one HotsMatch rather than an array.
         */
        @SideloadRoot @SerializedName("matches") HotsMatch match;
        HotsGameBattlegroundObjective[] game_battleground_objectives;
        /**
         * The player and team game records arrive here together with the teams, heroes,
         * battlegrounds and pick_bans arrays, whose types match the linked fields on those
         * records.
         */
        HotsPlayerGameRecord[] player_game_records;
        HotsMatchLineup[] match_lineups;
        TeamSplit[] team_splits;
        HotsGame[] games;
        HotsTeamGameRecord[] team_game_records;
        HotsLeader[] leaders;
        HotsPlayer[] players;
        HotsTeam[] teams;
        HotsBattleground[] battlegrounds;
        HotsHero[] heroes;
        HotsPickBan[] pick_bans;
        HotsStanding[] standings;
        HotsGameBan[] game_bans;
        Competition[] competitions;
    }
}
