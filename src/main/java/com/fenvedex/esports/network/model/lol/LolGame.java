/*
 * Lol game model that keeps both the raw URL strings and model fields tagged with sideload keys,
 * covering the red and blue teams, pick/ban state, team and player records, map objects and
 * advantage entries. Getters return the tagged fields. getRedTeamStat and getBlueTeamStat gather
 * one side's team, team record and player records into a TeamStat. Parcelling appends the two int
 * maxima and the URL strings after the base data in a fixed order; these overrides do not write
 * the tagged model fields.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Game;
import com.fenvedex.network.SideloadKey;

public class LolGame extends Game {
    public int max_gold_advantage;
    public int max_xp_advantage;
    /**
     * Each string field here has the same name as the sideload key on one of the model fields
     * below.
     */
    public String red_team_url;
    public String blue_team_url;
    public String current_pick_ban_team_url;
    public String current_pick_ban_url;
    public String red_team_game_record_url;
    public String blue_team_game_record_url;
    public String[] red_team_player_game_record_urls;
    public String[] blue_team_player_game_record_urls;
    public String[] map_object_urls;
    public String[] game_advantage_urls;

    /**
     * winning_team is the only tagged field whose URL string is not declared in this class; its
     * getter overrides Game.getWinningTeam.
     */
    @SideloadKey("winning_team_url")
    public LolTeam winning_team;

    @SideloadKey("red_team_url")
    public LolTeam red_team;

    @SideloadKey("blue_team_url")
    public LolTeam blue_team;

    @SideloadKey("current_pick_ban_team_url")
    public LolTeam current_pick_ban_team;

    @SideloadKey("current_pick_ban_url")
    public LolPickBan current_pick_ban;

    @SideloadKey("red_team_game_record_url")
    public LolTeamGameRecord red_team_game_record;

    @SideloadKey("blue_team_game_record_url")
    public LolTeamGameRecord blue_team_game_record;

    @SideloadKey("red_team_player_game_record_urls")
    public LolPlayerGameRecord[] red_team_player_game_records;

    @SideloadKey("blue_team_player_game_record_urls")
    public LolPlayerGameRecord[] blue_team_player_game_records;

    @SideloadKey("map_object_urls")
    public LolMapObject[] map_objects;

    @SideloadKey("game_advantage_urls")
    public LolGameAdvantage[] game_advantages;

    @Override
    public LolTeam getWinningTeam() {
        return winning_team;
    }

    public LolTeam getRedTeam() {
        return red_team;
    }

    public LolTeam getBlueTeam() {
        return blue_team;
    }

    public LolTeam getCurrentPickBanTeam() {
        return current_pick_ban_team;
    }

    public LolPickBan getCurrentPickBan() {
        return current_pick_ban;
    }

    public LolTeamGameRecord getRedTeamGameRecord() {
        return red_team_game_record;
    }

    public LolTeamGameRecord getBlueTeamGameRecord() {
        return blue_team_game_record;
    }

    public LolPlayerGameRecord[] getRedTeamPlayerGameRecords() {
        return red_team_player_game_records;
    }

    public LolPlayerGameRecord[] getBlueTeamPlayerGameRecords() {
        return blue_team_player_game_records;
    }

    public LolMapObject[] getMapObjects() {
        return map_objects;
    }

    public LolGameAdvantage[] getGameAdvantages() {
        return game_advantages;
    }

    /**
     * Builds a new TeamStat on every call from the red-side getters. The holder shares references
     * with this game rather than copying, so changes to those objects show through, and null
     * values pass through unchanged.
     */
    public TeamStat getRedTeamStat() {
        TeamStat teamStat = new TeamStat();
        teamStat.team = getRedTeam();
        teamStat.teamGameRecord = getRedTeamGameRecord();
        teamStat.playerGameRecords = getRedTeamPlayerGameRecords();
        return teamStat;
    }

    /**
     * Mirrors getRedTeamStat for the blue side; the two differ only in which getters they read.
     */
    public TeamStat getBlueTeamStat() {
        TeamStat teamStat = new TeamStat();
        teamStat.team = getBlueTeam();
        teamStat.teamGameRecord = getBlueTeamGameRecord();
        teamStat.playerGameRecords = getBlueTeamPlayerGameRecords();
        return teamStat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout after super is two ints, six strings, then four string arrays. readFromParcel
        // reads the same slots in the same order, so reordering one write shifts every later
        // field.
        super.writeToParcel(dest, flags);
        dest.writeInt(max_gold_advantage);
        dest.writeInt(max_xp_advantage);
        dest.writeString(red_team_url);
        dest.writeString(blue_team_url);
        dest.writeString(current_pick_ban_team_url);
        dest.writeString(current_pick_ban_url);
        dest.writeString(red_team_game_record_url);
        dest.writeString(blue_team_game_record_url);
        dest.writeStringArray(red_team_player_game_record_urls);
        dest.writeStringArray(blue_team_player_game_record_urls);
        dest.writeStringArray(map_object_urls);
        dest.writeStringArray(game_advantage_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        max_gold_advantage = in.readInt();
        max_xp_advantage = in.readInt();
        red_team_url = in.readString();
        blue_team_url = in.readString();
        current_pick_ban_team_url = in.readString();
        current_pick_ban_url = in.readString();
        red_team_game_record_url = in.readString();
        blue_team_game_record_url = in.readString();
        // createStringArray reads back what writeStringArray wrote, returning null when a null
        // array was written.
        red_team_player_game_record_urls = in.createStringArray();
        blue_team_player_game_record_urls = in.createStringArray();
        map_object_urls = in.createStringArray();
        game_advantage_urls = in.createStringArray();
    }

    public static final Parcelable.Creator<LolGame> CREATOR = new Parcelable.Creator<LolGame>() {
        public LolGame createFromParcel(Parcel in) {
            return (LolGame) new LolGame().initFields(in);
        }

        public LolGame[] newArray(int size) {
            return new LolGame[size];
        }
    };

    /**
     * Plain holder grouping one side's team, team record, bans and player records for a game; it
     * is not Parcelable and has no behaviour.
     */
    public static class TeamStat {
        public LolTeam team;
        public LolTeamGameRecord teamGameRecord;
        public LolGameBan[] gameBans;
        public LolPlayerGameRecord[] playerGameRecords;
    }
}
