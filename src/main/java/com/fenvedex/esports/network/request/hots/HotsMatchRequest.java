/*
 * Fetches one match by id with a GET request. The response is parsed into a single HotsMatch root
 * together with the related arrays needed for full match detail: games, lineups, bans,
 * battleground objectives, heroes and player and team game records.
 */
package com.fenvedex.esports.network.request.hots;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.esports.network.model.common.TeamSplit;
import com.fenvedex.esports.network.model.hots.HotsBattleground;
import com.fenvedex.esports.network.model.hots.HotsGame;
import com.fenvedex.esports.network.model.hots.HotsGameBan;
import com.fenvedex.esports.network.model.hots.HotsGameBattlegroundObjective;
import com.fenvedex.esports.network.model.hots.HotsHero;
import com.fenvedex.esports.network.model.hots.HotsLeader;
import com.fenvedex.esports.network.model.hots.HotsMatch;
import com.fenvedex.esports.network.model.hots.HotsMatchLineup;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.esports.network.model.hots.HotsPlayerGameRecord;
import com.fenvedex.esports.network.model.hots.HotsStanding;
import com.fenvedex.esports.network.model.hots.HotsTeam;
import com.fenvedex.esports.network.model.hots.HotsTeamGameRecord;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class HotsMatchRequest extends ModelRequest<HotsMatch> {

    public HotsMatchRequest(String league, String id) {
        super(HttpEnum.GET);
        addPath(league);
        addPath("matches", id);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot
        @SerializedName("matches")
        HotsMatch match;
        HotsTeam[] teams;
        HotsLeader[] leaders;
        HotsPlayer[] players;
        HotsBattleground[] battlegrounds;
        HotsMatchLineup[] match_lineups;
        HotsGameBan[] game_bans;
        HotsStanding[] standings;
        TeamSplit[] team_splits;
        Competition[] competitions;
        HotsHero[] heroes;
        HotsGame[] games;
        HotsPlayerGameRecord[] player_game_records;
        HotsTeamGameRecord[] team_game_records;
        HotsGameBattlegroundObjective[] game_battleground_objectives;
    }
}
