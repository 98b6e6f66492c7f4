/*
 * Parcelable model of one League of Legends game. It holds both teams, their game records, player
 * records, the current pick or ban, map objects, advantages and NPC kills. Most related objects
 * have a URL field and a sideloaded field resolved from it. The parcel carries only the scalars
 * and URLs, so the sideloaded objects, winning_team included, are absent after a round trip. For
 * the base Game, team 1 is blue and team 2 is red. TeamStat bundles one side's team, records and
 * colour resource for display.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.network.SideloadKey;

public class LolGame extends Game {

    public static final Parcelable.Creator<LolGame> CREATOR = new Parcelable.Creator<LolGame>() {
        @Override
        public LolGame createFromParcel(final Parcel in) {
            return new LolGame().initFields(in);
        }

        @Override
        public LolGame[] newArray(final int size) {
            return new LolGame[size];
        }
    };

    /**
     * The largest gold and experience leads seen in the game, parcelled as plain ints.
     */
    public int max_gold_advantage;
    public int max_xp_advantage;

    public String red_team_url;
    @SideloadKey("red_team_url")
    public LolTeam red_team;

    public String blue_team_url;
    @SideloadKey("blue_team_url")
    public LolTeam blue_team;

    public String current_pick_ban_team_url;
    @SideloadKey("current_pick_ban_team_url")
    public LolTeam current_pick_ban_team;

    public String current_pick_ban_url;

    @SideloadKey("current_pick_ban_url")
    public LolPickBan current_pick_ban;

    public String red_team_game_record_url;
    @SideloadKey("red_team_game_record_url")
    public LolTeamGameRecord red_team_game_record;

    public String blue_team_game_record_url;
    @SideloadKey("blue_team_game_record_url")
    public LolTeamGameRecord blue_team_game_record;

    public String[] red_team_player_game_record_urls;
    @SideloadKey("red_team_player_game_record_urls")
    public LolPlayerGameRecord[] red_team_player_game_records;

    public String[] blue_team_player_game_record_urls;
    @SideloadKey("blue_team_player_game_record_urls")
    public LolPlayerGameRecord[] blue_team_player_game_records;

    public String[] map_object_urls;
    @SideloadKey("map_object_urls")
    public LolMapObject[] map_objects;

    public String[] game_advantage_urls;
    @SideloadKey("game_advantage_urls")
    public GameAdvantage[] game_advantages;

    public String[] npc_kill_urls;
    @SideloadKey("npc_kill_urls")
    public LolNpcKillRecord[] npc_kills;

    /**
     * Sideloaded from a winning-team URL. That URL is not stored in this class, and the team is
     * not parcelled.
     */
    @SideloadKey("winning_team_url")
    public LolTeam winning_team;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeStringArray(npc_kill_urls);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);

        this.max_gold_advantage = in.readInt();
        this.max_xp_advantage = in.readInt();
        this.red_team_url = in.readString();
        this.blue_team_url = in.readString();
        this.current_pick_ban_team_url = in.readString();
        this.current_pick_ban_url = in.readString();
        this.red_team_game_record_url = in.readString();
        this.blue_team_game_record_url = in.readString();
        this.red_team_player_game_record_urls = in.createStringArray();
        this.blue_team_player_game_record_urls = in.createStringArray();
        this.map_object_urls = in.createStringArray();
        this.game_advantage_urls = in.createStringArray();
        this.npc_kill_urls = in.createStringArray();
    }

    @Override
    public LolTeam getWinningTeam() {
        return winning_team;
    }

    /**
     * Team 1 is always the blue side and team 2 the red side, so shared code that orders teams by
     * number shows blue first.
     */
    @Override
    public LolPlayerGameRecord[] getTeam1PlayerGameRecords() {
        return blue_team_player_game_records;
    }

    @Override
    public LolPlayerGameRecord[] getTeam2PlayerGameRecords() {
        return red_team_player_game_records;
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

    public GameAdvantage[] getGameAdvantages() {
        return game_advantages;
    }

    public boolean hasPicksAndBans() {
        // Dereferences both team game records, so both must already be sideloaded. Any non-null
        // picks or bans array makes this true, even an empty one.
        return blue_team_game_record.getPicks() != null || red_team_game_record.getPicks() != null ||
                blue_team_game_record.getBans() != null || red_team_game_record.getBans() != null;
    }

    public TeamStat getRedTeamStat() {
        // Each call builds a new holder that refers to the game's own objects rather than copies.
        TeamStat teamStat = new TeamStat();
        teamStat.team = getRedTeam();
        teamStat.teamGameRecord = getRedTeamGameRecord();
        teamStat.playerGameRecords = getRedTeamPlayerGameRecords();
        // A colour resource id, not a resolved colour; callers must still resolve it, e.g. with
        // ContextCompat.getColor.
        teamStat.teamColor = R.color.lol_red_team_color;
        return teamStat;
    }

    public TeamStat getBlueTeamStat() {
        TeamStat teamStat = new TeamStat();
        teamStat.team = getBlueTeam();
        teamStat.teamGameRecord = getBlueTeamGameRecord();
        teamStat.playerGameRecords = getBlueTeamPlayerGameRecords();
        teamStat.teamColor = R.color.lol_blue_team_color;
        return teamStat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base equality must hold first; only then are the four URL fields compared.
        if (!super.equals(o)) return false;

        final LolGame lolGame = (LolGame)o;

        // Each comparison is null-safe: two nulls match, and a null against a value does not.
        if (red_team_url != null ? !red_team_url.equals(lolGame.red_team_url) : lolGame.red_team_url != null) return false;
        if (blue_team_url != null ? !blue_team_url.equals(lolGame.blue_team_url) : lolGame.blue_team_url != null) return false;
        if (current_pick_ban_team_url != null ? !current_pick_ban_team_url.equals(lolGame.current_pick_ban_team_url) : lolGame.current_pick_ban_team_url != null) return false;
        if (current_pick_ban_url != null ? !current_pick_ban_url.equals(lolGame.current_pick_ban_url) : lolGame.current_pick_ban_url != null) return false;

        // Only the four URLs checked above, plus whatever the base compares, decide equality;
        // records, advantages and other fields are ignored.
        return true;
    }

    /**
     * Plain mutable holder filled by getRedTeamStat and getBlueTeamStat; it does no validation.
     */
    public static class TeamStat {
        public LolTeam team;
        public LolTeamGameRecord teamGameRecord;
        public LolPlayerGameRecord[] playerGameRecords;

        @ColorRes
        public int teamColor;
    }
}
