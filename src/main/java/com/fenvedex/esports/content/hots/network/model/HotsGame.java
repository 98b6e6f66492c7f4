/*
 * Models one game by keeping each related record twice: as the url string the payload supplies,
 * and as a resolved object in a field annotated with SideloadKey naming that url. The parcel
 * overrides here write and read only the url strings, in a fixed order after the superclass data,
 * so these overrides do not carry the resolved objects. Accessors return the resolved objects and
 * map the generic team 1 and team 2 slots to the blue and red sides. Two builders pack one side's
 * records into a TeamStat.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.network.SideloadKey;

public class HotsGame extends Game {
    public String battleground_url;
    /**
     * SideloadKey ties this object to the battleground_url field above; the same pairing of url
     * field and resolved field repeats for each annotated field below.
     */
    @SideloadKey("battleground_url")
    public HotsBattleground battleground;
    public String[] game_battleground_objective_urls;
    @SideloadKey("game_battleground_objective_urls")
    public HotsGameBattlegroundObjective[] game_battleground_objectives;

    public String red_team_url;
    public String blue_team_url;
    @SideloadKey("red_team_url")
    public HotsTeam red_team;
    @SideloadKey("blue_team_url")
    public HotsTeam blue_team;

    public String red_team_game_record_url;
    public String blue_team_game_record_url;
    @SideloadKey("red_team_game_record_url")
    public HotsTeamGameRecord red_team_game_record;
    @SideloadKey("blue_team_game_record_url")
    public HotsTeamGameRecord blue_team_game_record;

    public String[] red_team_game_ban_urls;
    public String[] blue_team_game_ban_urls;
    @SideloadKey("red_team_game_ban_urls")
    public HotsGameBan[] red_team_game_bans;
    @SideloadKey("blue_team_game_ban_urls")
    public HotsGameBan[] blue_team_game_bans;

    @SideloadKey("winning_team_url")
    public HotsTeam winning_team;

    public String current_pick_ban_team_url;
    @SideloadKey("current_pick_ban_team_url")
    public HotsTeam current_pick_ban_team;

    public String current_pick_ban_url;
    @SideloadKey("current_pick_ban_url")
    public HotsPickBan current_pick_ban;

    public String[] red_team_player_game_record_urls;
    public String[] blue_team_player_game_record_urls;
    @SideloadKey("red_team_player_game_record_urls")
    public HotsPlayerGameRecord[] red_team_player_game_records;
    @SideloadKey("blue_team_player_game_record_urls")
    public HotsPlayerGameRecord[] blue_team_player_game_records;

    public static final Creator<HotsGame> CREATOR = new Creator<HotsGame>() {
        public HotsGame createFromParcel(Parcel source) {
            return (HotsGame) new HotsGame().initFields(source);
        }

        public HotsGame[] newArray(int size) {
            return new HotsGame[size];
        }
    };

    /**
     * Write order differs from declaration order: the two pick-ban urls go last. readFromParcel
     * must read in exactly this order, strings with readString and arrays with createStringArray,
     * or every later field picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeString(battleground_url);
        // writeStringArray also accepts a null array, which createStringArray reads back as null,
        // so an absent url list survives the round trip.
        out.writeStringArray(game_battleground_objective_urls);
        out.writeString(red_team_url);
        out.writeString(blue_team_url);
        out.writeString(red_team_game_record_url);
        out.writeString(blue_team_game_record_url);
        out.writeStringArray(red_team_game_ban_urls);
        out.writeStringArray(blue_team_game_ban_urls);
        out.writeStringArray(red_team_player_game_record_urls);
        out.writeStringArray(blue_team_player_game_record_urls);
        out.writeString(current_pick_ban_team_url);
        out.writeString(current_pick_ban_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        battleground_url = in.readString();
        game_battleground_objective_urls = in.createStringArray();
        red_team_url = in.readString();
        blue_team_url = in.readString();
        red_team_game_record_url = in.readString();
        blue_team_game_record_url = in.readString();
        red_team_game_ban_urls = in.createStringArray();
        blue_team_game_ban_urls = in.createStringArray();
        red_team_player_game_record_urls = in.createStringArray();
        blue_team_player_game_record_urls = in.createStringArray();
        current_pick_ban_team_url = in.readString();
        current_pick_ban_url = in.readString();
    }

    public HotsBattleground getBattleground() {
        return battleground;
    }

    public HotsGameBattlegroundObjective[] getGameBattlegroundObjectives() {
        return game_battleground_objectives;
    }

    public HotsTeam getRedTeam() {
        return red_team;
    }

    public HotsTeam getBlueTeam() {
        return blue_team;
    }

    @Override
    public HotsTeam getWinningTeam() {
        return winning_team;
    }

    public HotsTeamGameRecord getRedTeamGameRecord() {
        return red_team_game_record;
    }

    public HotsTeamGameRecord getBlueTeamGameRecord() {
        return blue_team_game_record;
    }

    public HotsGameBan[] getRedTeamGameBans() {
        return red_team_game_bans;
    }

    public HotsGameBan[] getBlueTeamGameBans() {
        return blue_team_game_bans;
    }

    /**
     * Team 1 maps to the blue side here, and team 2, below, to the red side.
     */
    @Override
    public HotsPlayerGameRecord[] getTeam1PlayerGameRecords() {
        return blue_team_player_game_records;
    }

    @Override
    public HotsPlayerGameRecord[] getTeam2PlayerGameRecords() {
        return red_team_player_game_records;
    }

    public HotsPlayerGameRecord[] getRedTeamPlayerGameRecords() {
        return red_team_player_game_records;
    }

    public HotsPlayerGameRecord[] getBlueTeamPlayerGameRecords() {
        return blue_team_player_game_records;
    }

    /**
     * Builds a new TeamStat on each call. Its fields hold the same references as this game, so
     * arrays are shared, not copied, and each is null when the matching field here is null.
     */
    public TeamStat getRedTeamStat() {
        TeamStat teamStat = new TeamStat();
        teamStat.team = getRedTeam();
        teamStat.teamGameRecord = getRedTeamGameRecord();
        teamStat.gameBans = getRedTeamGameBans();
        teamStat.playerGameRecords = getRedTeamPlayerGameRecords();
        return teamStat;
    }

    public TeamStat getBlueTeamStat() {
        TeamStat teamStat = new TeamStat();
        teamStat.team = getBlueTeam();
        teamStat.teamGameRecord = getBlueTeamGameRecord();
        teamStat.gameBans = getBlueTeamGameBans();
        teamStat.playerGameRecords = getBlueTeamPlayerGameRecords();
        return teamStat;
    }

    /**
     * Plain holder for one side's team, team record, bans and player records; it has no behaviour
     * and is filled by getRedTeamStat and getBlueTeamStat.
     */
    public static class TeamStat {
        public HotsTeam team;
        public HotsTeamGameRecord teamGameRecord;
        public HotsGameBan[] gameBans;
        public HotsPlayerGameRecord[] playerGameRecords;
    }
}
