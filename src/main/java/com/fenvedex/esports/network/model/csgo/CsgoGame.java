/*
 * Holds one game's score state: round wins per team in total and split by side, each team's first
 * side, round limits, labels, and URL strings that point at related records. Each URL string sits
 * next to an object field whose @SideloadKey names it, and that field is meant to hold the
 * resolved record. Parcelling covers the scalar fields and URL strings but none of the sideloaded
 * object fields. writeToParcel and readFromParcel must list fields in the same order, each after
 * its superclass call, because Parcel values are read back by position.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Game;
import com.fenvedex.esports.network.model.common.Team;
import com.fenvedex.network.SideloadKey;

public class CsgoGame extends Game {

    /**
     * Builds an empty instance and lets the inherited initFields fill it from the Parcel; the cast
     * needs initFields to return a CsgoGame.
     */
    public static final Parcelable.Creator<CsgoGame> CREATOR = new Parcelable.Creator<CsgoGame>() {
        public CsgoGame createFromParcel(Parcel in) { return (CsgoGame) new CsgoGame().initFields(in); }
        public CsgoGame[] newArray(int size) { return new CsgoGame[size]; }
    };

    /**
     * Team 1's total and per-side counts are separate fields, and nothing in this class checks
     * that the two side counts add up to the total.
     */
    public int team1_map_round_wins;
    public int team1_counter_terrorist_map_round_wins;
    public int team1_terrorist_map_round_wins;

    public int team2_map_round_wins;
    public int team2_counter_terrorist_map_round_wins;
    public int team2_terrorist_map_round_wins;

    /**
     * The side labels are plain strings and pass through the Parcel unchanged, including null.
     */
    public String team1_first_side;
    public String team2_first_side;

    public int max_win_advantage;
    public int max_map_rounds;

    public String last_map_round_label;
    public String last_map_round_set_label;

    public String team1_url;
    @SideloadKey("team1_url")
    public CsgoTeam team1;

    public String team2_url;
    @SideloadKey("team2_url")
    public CsgoTeam team2;

    public String map_url;
    @SideloadKey("map_url")
    public CsgoMap map;

    public String current_map_round_url;
    @SideloadKey("current_map_round_url")
    public CsgoMapRound current_map_round;

    @SideloadKey("winning_team_url")
    public CsgoTeam winning_team;

    /**
     * The URL array and the sideloaded array are separate fields, so their lengths are not tied
     * together by this class.
     */
    public String[] map_round_set_urls;
    @SideloadKey("map_round_set_urls")
    public CsgoMapRoundSet[] map_round_sets;

    public String team1_game_record_url;
    @SideloadKey("team1_game_record_url")
    public CsgoTeamGameRecord team1_game_record;

    public String team2_game_record_url;
    @SideloadKey("team2_game_record_url")
    public CsgoTeamGameRecord team2_game_record;

    public String[] team1_player_game_record_urls;
    @SideloadKey("team1_player_game_record_urls")
    public CsgoPlayerGameRecord[] team1_player_game_records;

    public String[] team2_player_game_record_urls;
    @SideloadKey("team2_player_game_record_urls")
    public CsgoPlayerGameRecord[] team2_player_game_records;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, and readFromParcel also calls super first, so both sides
        // stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeInt(team1_map_round_wins);
        dest.writeInt(team1_counter_terrorist_map_round_wins);
        dest.writeInt(team1_terrorist_map_round_wins);
        dest.writeInt(team2_map_round_wins);
        dest.writeInt(team2_counter_terrorist_map_round_wins);
        dest.writeInt(team2_terrorist_map_round_wins);
        dest.writeString(team1_first_side);
        dest.writeString(team2_first_side);
        dest.writeInt(max_win_advantage);
        dest.writeInt(max_map_rounds);
        dest.writeString(last_map_round_label);
        dest.writeString(last_map_round_set_label);
        dest.writeString(team1_url);
        dest.writeString(team2_url);
        dest.writeString(map_url);
        dest.writeString(current_map_round_url);
        // writeStringArray accepts null and createStringArray returns null for it, so a missing
        // URL list survives the round trip as null.
        dest.writeStringArray(map_round_set_urls);
        dest.writeString(team1_game_record_url);
        dest.writeString(team2_game_record_url);
        dest.writeStringArray(team1_player_game_record_urls);
        dest.writeStringArray(team2_player_game_record_urls);
    }

    /**
     * Must read in exactly the order writeToParcel writes; adding, removing or moving a field on
     * only one side shifts every later value.
     */
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        team1_map_round_wins = in.readInt();
        team1_counter_terrorist_map_round_wins = in.readInt();
        team1_terrorist_map_round_wins = in.readInt();
        team2_map_round_wins = in.readInt();
        team2_counter_terrorist_map_round_wins = in.readInt();
        team2_terrorist_map_round_wins = in.readInt();
        team1_first_side = in.readString();
        team2_first_side = in.readString();
        max_win_advantage = in.readInt();
        max_map_rounds = in.readInt();
        last_map_round_label = in.readString();
        last_map_round_set_label = in.readString();
        team1_url = in.readString();
        team2_url = in.readString();
        map_url = in.readString();
        current_map_round_url = in.readString();
        map_round_set_urls = in.createStringArray();
        team1_game_record_url = in.readString();
        team2_game_record_url = in.readString();
        team1_player_game_record_urls = in.createStringArray();
        team2_player_game_record_urls = in.createStringArray();
    }

    /**
     * Returns the sideloaded winner as a Team; it is null when unset, and a Parcel round trip does
     * not restore it.
     */
    public Team getWinningTeam() {
        return winning_team;
    }

}
