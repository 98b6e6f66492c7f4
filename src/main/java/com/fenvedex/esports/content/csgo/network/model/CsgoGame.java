/*
 * Parcelable model of one CS map game as delivered by the network layer. Scalar fields hold
 * per-team round totals, counter-terrorist and terrorist splits, first sides and labels. The *_url
 * fields hold links, and the object fields carry @SideloadKey naming the matching URL field, for
 * example team1 with team1_url. CREATOR builds an empty instance and fills it through initFields
 * from what writeToParcel wrote. The last-round labels are private and reached only through raw
 * and localized getters.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.network.SideloadKey;

public class CsgoGame extends Game {
    /**
     * Android looks up this public static CREATOR by name when unparcelling CsgoGame.
     */
    public static final Parcelable.Creator<CsgoGame> CREATOR = new Parcelable.Creator<CsgoGame>() {
        @Override
        public CsgoGame createFromParcel(Parcel in) {
            return (CsgoGame) new CsgoGame().initFields(in);
        }

        @Override
        public CsgoGame[] newArray(int size) {
            return new CsgoGame[size];
        }
    };

    /**
     * Total rounds each team has won on this map; the scoreboard and the advantage graph show
     * these values directly.
     */
    public int team1_map_round_wins;
    public int team2_map_round_wins;

    public int team1_counter_terrorist_map_round_wins;
    public int team2_counter_terrorist_map_round_wins;

    public int team1_terrorist_map_round_wins;
    public int team2_terrorist_map_round_wins;

    public String team1_first_side;
    public String team2_first_side;

    public int max_win_advantage;
    public int max_map_rounds;

    /**
     * Private, and read only through the raw and localized getters below, which pair each label
     * with its translation key.
     */
    private String last_map_round_label, last_map_round_label_translation_key;
    private String last_map_round_set_label, last_map_round_set_label_translation_key;

    public String team1_url;
    public String team2_url;
    public String map_url;
    public String current_map_round_url;
    public String[] map_round_set_urls;
    public String team1_game_record_url;
    public String team2_game_record_url;

    public String[] team1_player_game_record_urls;
    public String[] team2_player_game_record_urls;

    @SideloadKey("team1_url")
    public CsgoTeam team1;

    @SideloadKey("team2_url")
    public CsgoTeam team2;

    @SideloadKey("winning_team_url")
    public CsgoTeam winning_team;

    @SideloadKey("current_map_round_url")
    public CsgoMapRound current_map_round;

    @SideloadKey("map_url")
    public CsgoMap map;

    /**
     * Iterated by CsgoRoundsViewmodel to build round tiles, one per round across all sets.
     */
    @SideloadKey("map_round_set_urls")
    public CsgoMapRoundSet[] map_round_sets;

    @SideloadKey("team1_game_record_url")
    public CsgoTeamGameRecord team1_game_record;

    @SideloadKey("team2_game_record_url")
    public CsgoTeamGameRecord team2_game_record;

    @SideloadKey("team1_player_game_record_urls")
    public CsgoPlayerGameRecord[] team1_player_game_records;

    @SideloadKey("team2_player_game_record_urls")
    public CsgoPlayerGameRecord[] team2_player_game_records;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, and the writes below must match readFromParcel exactly. Team1's
        // three round counts precede team2's, unlike the declaration order.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.team1_map_round_wins);
        dest.writeInt(this.team1_counter_terrorist_map_round_wins);
        dest.writeInt(this.team1_terrorist_map_round_wins);
        dest.writeInt(this.team2_map_round_wins);
        dest.writeInt(this.team2_counter_terrorist_map_round_wins);
        dest.writeInt(this.team2_terrorist_map_round_wins);
        dest.writeString(this.team1_first_side);
        dest.writeString(this.team2_first_side);
        dest.writeInt(this.max_win_advantage);
        dest.writeInt(this.max_map_rounds);
        dest.writeString(this.last_map_round_label);
        dest.writeString(this.last_map_round_label_translation_key);
        dest.writeString(this.last_map_round_set_label);
        dest.writeString(this.last_map_round_set_label_translation_key);
        dest.writeString(this.team1_url);
        dest.writeString(this.team2_url);
        dest.writeString(this.map_url);
        dest.writeString(this.current_map_round_url);
        // writeStringArray accepts null, and createStringArray then returns null, so an absent URL
        // list survives the round trip.
        dest.writeStringArray(this.map_round_set_urls);
        dest.writeString(this.team1_game_record_url);
        dest.writeString(this.team2_game_record_url);
        dest.writeStringArray(this.team1_player_game_record_urls);
        // Only scalars and URL strings are written; this method writes none of the @SideloadKey
        // object fields.
        dest.writeStringArray(this.team2_player_game_record_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads in the exact sequence writeToParcel used, so a new field must go at the same
        // position in both methods.
        super.readFromParcel(in);
        this.team1_map_round_wins = in.readInt();
        this.team1_counter_terrorist_map_round_wins = in.readInt();
        this.team1_terrorist_map_round_wins = in.readInt();
        this.team2_map_round_wins = in.readInt();
        this.team2_counter_terrorist_map_round_wins = in.readInt();
        this.team2_terrorist_map_round_wins = in.readInt();
        this.team1_first_side = in.readString();
        this.team2_first_side = in.readString();
        this.max_win_advantage = in.readInt();
        this.max_map_rounds = in.readInt();
        this.last_map_round_label = in.readString();
        this.last_map_round_label_translation_key = in.readString();
        this.last_map_round_set_label = in.readString();
        this.last_map_round_set_label_translation_key = in.readString();
        this.team1_url = in.readString();
        this.team2_url = in.readString();
        this.map_url = in.readString();
        this.current_map_round_url = in.readString();
        this.map_round_set_urls = in.createStringArray();
        this.team1_game_record_url = in.readString();
        this.team2_game_record_url = in.readString();
        this.team1_player_game_record_urls = in.createStringArray();
        this.team2_player_game_record_urls = in.createStringArray();
    }

    @Override
    public Team getWinningTeam() {
        // Returns the CsgoTeam field as a Team, or null when it is unset.
        return winning_team;
    }

    @Override
    public CsgoPlayerGameRecord[] getTeam1PlayerGameRecords() {
        return team1_player_game_records;
    }

    @Override
    public CsgoPlayerGameRecord[] getTeam2PlayerGameRecords() {
        return team2_player_game_records;
    }

    public String getRawLastMapRoundLabel() {
        return last_map_round_label;
    }

    public String getLocalizedLastMapRoundLabel() {
        // Hands the translation key and the raw label to the inherited getLocalizedString.
        return getLocalizedString(last_map_round_label_translation_key, last_map_round_label);
    }

    public String getRawLastMapRoundSetLabel() {
        return last_map_round_set_label;
    }

    public String getLocalizedLastMapRoundSetLabel() {
        return getLocalizedString(last_map_round_set_label_translation_key, last_map_round_set_label);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality also requires the superclass fields to match.
        if (!super.equals(o)) return false;

        final CsgoGame csgoGame = (CsgoGame) o;

        // After the superclass check, only the two round totals and four URLs are compared. Side
        // splits, labels, record URLs and sideloaded objects do not affect equality, and
        // CsgoRoundsViewmodel.equals inherits this.
        if (team1_map_round_wins != csgoGame.team1_map_round_wins) return false;
        if (team2_map_round_wins != csgoGame.team2_map_round_wins) return false;
        if (team1_url != null ? !team1_url.equals(csgoGame.team1_url) : csgoGame.team1_url != null)
            return false;
        if (team2_url != null ? !team2_url.equals(csgoGame.team2_url) : csgoGame.team2_url != null)
            return false;
        if (map_url != null ? !map_url.equals(csgoGame.map_url) : csgoGame.map_url != null)
            return false;
        // Null-safe string comparison: two nulls are equal, and null against non-null is not.
        return !(current_map_round_url != null ? !current_map_round_url.equals(csgoGame.current_map_round_url) : csgoGame.current_map_round_url != null);
    }
}
