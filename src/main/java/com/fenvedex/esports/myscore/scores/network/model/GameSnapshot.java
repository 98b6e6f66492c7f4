/*
 * Carries one game's state within a match: timing, gold and experience advantages, per-team round
 * wins split by side, starting sides, last-round labels and a nested MapSnapshot. writeToParcel
 * and readFromParcel walk the fields in one fixed order after the base class data. CREATOR builds
 * a blank instance and fills it through initFields. Several labels are kept as raw text beside a
 * translation key, and the localized getters pass both to the localizer taken from
 * ScoreApplication's graph.
 */
package com.fenvedex.esports.myscore.scores.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

public class GameSnapshot extends ParcelableModel {
    public int id;
    public String api_uri;
    public int game_number;
    public String notes;
    public String game_time;
    public int minutes;
    public int seconds;
    public boolean automated;
    public int max_gold_advantage;
    public int max_xp_advantage;
    public int team1_map_round_wins;
    public int team1_counter_terrorist_map_round_wins;
    public int team1_terrorist_map_round_wins;
    public int team2_map_round_wins;
    public int team2_counter_terrorist_map_round_wins;
    public int team2_terrorist_map_round_wins;
    public int max_win_advantage;
    public int max_map_rounds;
    public MapSnapshot map;

    private String status;

    /**
     * Each private label is paired with a translation key field, and both are parceled so a
     * restored object can still be localized.
     */
    private String team1_first_side_translation_key;
    private String team1_first_side;

    private String team2_first_side_translation_key;
    private String team2_first_side;


    private String last_map_round_label;
    private String last_map_round_label_translation_key;

    private String last_map_round_set_label;
    private String last_map_round_set_label_translation_key;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so this write sequence is the format, and readFromParcel must
        // read the same types in the same order. For example, status is written third, after
        // game_number, not in its declaration position.
        super.writeToParcel(dest, flags);

        dest.writeInt(id);
        dest.writeString(api_uri);
        dest.writeInt(game_number);
        dest.writeString(status);
        dest.writeString(notes);
        dest.writeString(game_time);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
        // Booleans go through the base class helper, and readBooleanFromParcel sits at the
        // matching position in readFromParcel.
        writeBooleanToParcel(dest, automated);
        dest.writeInt(max_gold_advantage);
        dest.writeInt(max_xp_advantage);
        dest.writeInt(team1_map_round_wins);
        dest.writeInt(team1_counter_terrorist_map_round_wins);
        dest.writeInt(team1_terrorist_map_round_wins);
        dest.writeInt(team2_map_round_wins);
        dest.writeInt(team2_counter_terrorist_map_round_wins);
        dest.writeInt(team2_terrorist_map_round_wins);
        // For each team the side text is written before its translation key, the reverse of the
        // declaration order, and the reader mirrors this.
        dest.writeString(team1_first_side);
        dest.writeString(team1_first_side_translation_key);
        dest.writeString(team2_first_side);
        dest.writeString(team2_first_side_translation_key);
        dest.writeInt(max_win_advantage);
        dest.writeInt(max_map_rounds);
        dest.writeString(last_map_round_label);
        dest.writeString(last_map_round_label_translation_key);
        dest.writeString(last_map_round_set_label);
        dest.writeString(last_map_round_set_label_translation_key);
        // The map goes last as a nested Parcelable, which also records its class so the reader can
        // find MapSnapshot's CREATOR.
        dest.writeParcelable(map, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        id = in.readInt();
        api_uri = in.readString();
        game_number = in.readInt();
        status = in.readString();
        notes = in.readString();
        game_time = in.readString();
        minutes = in.readInt();
        seconds = in.readInt();
        automated = readBooleanFromParcel(in);
        max_gold_advantage = in.readInt();
        max_xp_advantage = in.readInt();
        team1_map_round_wins = in.readInt();
        team1_counter_terrorist_map_round_wins = in.readInt();
        team1_terrorist_map_round_wins = in.readInt();
        team2_map_round_wins = in.readInt();
        team2_counter_terrorist_map_round_wins = in.readInt();
        team2_terrorist_map_round_wins = in.readInt();
        team1_first_side = in.readString();
        team1_first_side_translation_key = in.readString();
        team2_first_side = in.readString();
        team2_first_side_translation_key = in.readString();
        max_win_advantage = in.readInt();
        max_map_rounds = in.readInt();
        last_map_round_label = in.readString();
        last_map_round_label_translation_key = in.readString();
        last_map_round_set_label = in.readString();
        last_map_round_set_label_translation_key = in.readString();
        // MapSnapshot's class loader lets the nested class be resolved when the object is
        // unmarshalled, and a null map written above comes back as null.
        map = in.readParcelable(MapSnapshot.class.getClassLoader());
    }

    /**
     * Returns the label exactly as received, with no translation, unlike
     * getLocalizedLastMapRoundSetLabel below.
     */
    public String getRawLastMapRoundSetLabel() {
        return last_map_round_set_label;
    }

    public String getLocalizedLastMapRoundLabel() {
        return getLocalizedString(last_map_round_label_translation_key, last_map_round_label);
    }

    public String getLocalizedLastMapRoundSetLabel() {
        return getLocalizedString(last_map_round_set_label_translation_key, last_map_round_set_label);
    }

    /**
     * Each call fetches the localizer from ScoreApplication's graph rather than keeping a
     * reference in the model.
     */
    protected String getLocalizedString(String translationKey, String englishValue) {
        return ScoreApplication.getGraph().getLocalizer().translateString(translationKey, englishValue);

    }


    public static final Parcelable.Creator<GameSnapshot> CREATOR = new Parcelable.Creator<GameSnapshot>() {
        @Override
        public GameSnapshot createFromParcel(Parcel in) {
            // The empty instance is filled from the parcel by initFields, and the result is cast
            // back to GameSnapshot.
            return (GameSnapshot) new GameSnapshot().initFields(in);
        }
        @Override
        public GameSnapshot[] newArray(int size) {
            return new GameSnapshot[size];
        }
    };
}
