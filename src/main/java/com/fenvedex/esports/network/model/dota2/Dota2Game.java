/*
 * Holds one Dota 2 game: each side's team, team record, bans and player records, plus map objects,
 * advantage samples and two peak advantages. Most linked objects have a URL string field beside
 * them whose name matches the @SideloadKey value. Only those URL strings and the two int peaks are
 * parceled here, after the superclass data, and readFromParcel reads them back in the same order
 * they are written. getDireTeamStat and getRadiantTeamStat gather one side's four values into a
 * TeamStat, so either side can be handled the same way.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Game;
import com.fenvedex.network.SideloadKey;

public class Dota2Game extends Game {

    @SideloadKey("radiant_team_url")
    public Dota2Team radiant_team;
    public String radiant_team_url;

    @SideloadKey("dire_team_url")
    public Dota2Team dire_team;
    public String dire_team_url;

    /**
     * winning_team has no URL field in this class, so nothing for it is parceled here.
     */
    @SideloadKey("winning_team_url")
    public Dota2Team winning_team;

    @SideloadKey("dire_team_game_record_url")
    public Dota2TeamGameRecord dire_team_game_record;
    public String dire_team_game_record_url;

    @SideloadKey("radiant_team_game_record_url")
    public Dota2TeamGameRecord radiant_team_game_record;
    public String radiant_team_game_record_url;

    /**
     * A null URL array is written as null by writeStringArray and read back as null by
     * createStringArray.
     */
    @SideloadKey("dire_team_game_ban_urls")
    public Dota2GameBan[] dire_team_game_bans;
    public String[] dire_team_game_ban_urls;

    @SideloadKey("radiant_team_game_ban_urls")
    public Dota2GameBan[] radiant_team_game_bans;
    public String[] radiant_team_game_ban_urls;

    @SideloadKey("dire_team_player_game_record_urls")
    public Dota2PlayerGameRecord[] dire_team_player_game_records;
    public String[] dire_team_player_game_record_urls;

    @SideloadKey("radiant_team_player_game_record_urls")
    public Dota2PlayerGameRecord[] radiant_team_player_game_records;
    public String[] radiant_team_player_game_record_urls;

    @SideloadKey("map_object_urls")
    public Dota2MapObject[] map_objects;
    public String[] map_object_urls;

    @SideloadKey("game_advantage_urls")
    public Dota2GameAdvantage[] game_advantages;
    public String[] game_advantage_urls;

    /**
     * These are plain ints, so they stay 0 until set, and they are the first values this class
     * writes after the superclass data.
     */
    public int max_gold_advantage;
    public int max_xp_advantage;

    public Dota2Game() {
        super();
    }

    public static final Parcelable.Creator<Dota2Game> CREATOR = new Parcelable.Creator<Dota2Game>() {
        @Override
        public Dota2Game createFromParcel(Parcel in) {
            // A fresh instance fills itself from the parcel through initFields, and the cast
            // narrows the result back to Dota2Game.
            return (Dota2Game) new Dota2Game().initFields(in);
        }

        @Override
        public Dota2Game[] newArray(int size) {
            return new Dota2Game[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, so readFromParcel must call super.readFromParcel before
        // reading its own values.
        super.writeToParcel(dest, flags);
        dest.writeInt(max_gold_advantage);
        dest.writeInt(max_xp_advantage);
        // Dire is written before radiant in each pair, the reverse of the field declarations; the
        // read side follows this write order, not the declaration order.
        dest.writeString(dire_team_url);
        dest.writeString(radiant_team_url);
        dest.writeString(dire_team_game_record_url);
        dest.writeString(radiant_team_game_record_url);
        dest.writeStringArray(dire_team_game_ban_urls);
        dest.writeStringArray(radiant_team_game_ban_urls);
        dest.writeStringArray(dire_team_player_game_record_urls);
        dest.writeStringArray(radiant_team_player_game_record_urls);
        dest.writeStringArray(map_object_urls);
        dest.writeStringArray(game_advantage_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Mirrors writeToParcel value for value; changing the order or count on one side only
        // shifts every later read.
        super.readFromParcel(in);
        max_gold_advantage = in.readInt();
        max_xp_advantage = in.readInt();
        dire_team_url = in.readString();
        radiant_team_url = in.readString();
        dire_team_game_record_url = in.readString();
        radiant_team_game_record_url = in.readString();
        dire_team_game_ban_urls = in.createStringArray();
        radiant_team_game_ban_urls = in.createStringArray();
        dire_team_player_game_record_urls = in.createStringArray();
        radiant_team_player_game_record_urls = in.createStringArray();
        map_object_urls = in.createStringArray();
        game_advantage_urls = in.createStringArray();
    }

    /**
     * Gathers one side's team, team record, bans and player records in a single holder.
     */
    public static class TeamStat {
        public Dota2Team team;
        public Dota2TeamGameRecord teamGameRecord;
        public Dota2GameBan[] gameBans;
        public Dota2PlayerGameRecord[] playerGameRecords;
    }

    public Dota2Team getDireTeam() {
        return dire_team;
    }

    public Dota2Team getRadiantTeam() {
        return radiant_team;
    }

    @Override
    public Dota2Team getWinningTeam() {
        return winning_team;
    }

    public Dota2TeamGameRecord getDireTeamGameRecord() {
        return dire_team_game_record;
    }

    public Dota2TeamGameRecord getRadiantTeamGameRecord() {
        return radiant_team_game_record;
    }

    public Dota2GameBan[] getDireTeamGameBans() {
        return dire_team_game_bans;
    }

    public Dota2GameBan[] getRadiantTeamGameBans() {
        return radiant_team_game_bans;
    }

    public Dota2PlayerGameRecord[] getDireTeamPlayerGameRecords() {
        return dire_team_player_game_records;
    }

    public Dota2PlayerGameRecord[] getRadiantTeamPlayerGameRecords() {
        return radiant_team_player_game_records;
    }

    public Dota2MapObject[] getMapObjects() {
        return map_objects;
    }

    public Dota2GameAdvantage[] getGameAdvantages() {
        return game_advantages;
    }

    public TeamStat getDireTeamStat() {
        // A new holder is built on each call, but its arrays are the same objects this game holds,
        // not copies, so changes made through them show in the game.
        TeamStat teamStat = new TeamStat();
        teamStat.team = getDireTeam();
        teamStat.teamGameRecord = getDireTeamGameRecord();
        teamStat.gameBans = getDireTeamGameBans();
        teamStat.playerGameRecords = getDireTeamPlayerGameRecords();
        return teamStat;
    }

    public TeamStat getRadiantTeamStat() {
        // Same gathering as getDireTeamStat, taken from the radiant fields.
        TeamStat teamStat = new TeamStat();
        teamStat.team = getRadiantTeam();
        teamStat.teamGameRecord = getRadiantTeamGameRecord();
        teamStat.gameBans = getRadiantTeamGameBans();
        teamStat.playerGameRecords = getRadiantTeamPlayerGameRecords();
        return teamStat;
    }
}
