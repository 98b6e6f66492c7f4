/*
 * Parcelable snapshot of a followed player. It holds in-game, real-life and position names, a
 * headshot, the player's esport and team names, a nested TeamSnapshot, an age and four flags. Each
 * text value is kept raw alongside a translation key; localized getters pair the two through
 * getLocalizedString, and raw getters return the stored value. Equality and hashing use only the
 * in-game and real-life names.
 */
package com.fenvedex.esports.myscore.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;

public class PlayerSnapshot extends ParentSnapshot {

    private String in_game_name;
    private String in_game_name_translation_key;
    private String position;
    private String position_translation_key;
    private String real_life_name;
    private String real_life_name_translation_key;
    public Headshot headshot;

    private String esport_full_name;
    private String esport_full_name_translation_key;
    private String esport_short_name;
    private String esport_short_name_translation_key;
    private String team_full_name;
    private String team_full_name_translation_key;
    /**
     * This nested snapshot is parceled whole at the end of writeToParcel, apart from the
     * team_full_name strings.
     */
    private TeamSnapshot team;
    /**
     * Age is held as a string, so no numeric range is enforced here.
     */
    private String age;
    private boolean searchable;
    private boolean active;
    private boolean has_stats;

    private boolean starter;
    /**
     * As in the other snapshots, the creator fills an empty instance through initFields.
     */
    public static final Parcelable.Creator<PlayerSnapshot> CREATOR
            = new Parcelable.Creator<PlayerSnapshot>() {
        public PlayerSnapshot createFromParcel(Parcel in) {
            return (PlayerSnapshot) new PlayerSnapshot().initFields(in);
        }

        public PlayerSnapshot[] newArray(int size) {
            return new PlayerSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is strings, headshot, esport and team strings, age, four flags, then
        // team. readFromParcel must match it field for field, since a parcel stores values by
        // position only.
        super.writeToParcel(dest, flags);
        dest.writeString(in_game_name);
        dest.writeString(in_game_name_translation_key);
        dest.writeString(position);
        dest.writeString(position_translation_key);
        dest.writeString(real_life_name);
        dest.writeString(real_life_name_translation_key);
        dest.writeParcelable(headshot, flags);
        dest.writeString(esport_full_name);
        dest.writeString(esport_full_name_translation_key);
        dest.writeString(esport_short_name);
        dest.writeString(esport_short_name_translation_key);
        dest.writeString(team_full_name);
        dest.writeString(team_full_name_translation_key);
        dest.writeString(age);
        // The four flags are read back in this same order. Swapping any two would mix the flags up
        // without any error.
        writeBooleanToParcel(dest, searchable);
        writeBooleanToParcel(dest, active);
        writeBooleanToParcel(dest, has_stats);
        writeBooleanToParcel(dest, starter);
        dest.writeParcelable(team, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        in_game_name = in.readString();
        in_game_name_translation_key = in.readString();
        position = in.readString();
        position_translation_key = in.readString();
        real_life_name = in.readString();
        real_life_name_translation_key = in.readString();
        headshot = in.readParcelable(Logo.class.getClassLoader());
        esport_full_name = in.readString();
        esport_full_name_translation_key = in.readString();
        esport_short_name = in.readString();
        esport_short_name_translation_key = in.readString();
        team_full_name = in.readString();
        team_full_name_translation_key = in.readString();
        age = in.readString();
        searchable = readBooleanFromParcel(in);
        active = readBooleanFromParcel(in);
        has_stats = readBooleanFromParcel(in);
        starter = readBooleanFromParcel(in);
        // The team is read last, mirroring its write position, with TeamSnapshot's class loader
        // for the nested parcelable.
        team = in.readParcelable(TeamSnapshot.class.getClassLoader());
    }

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_player_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    /**
     * Two players are equal when in-game and real-life names both match, with nulls equal to
     * nulls. Position, team and flags are ignored, so the same names on different teams compare
     * equal.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && getClass() == object.getClass()) {
            PlayerSnapshot player = (PlayerSnapshot) object;
            if (TextUtils.equals(in_game_name, player.in_game_name) && TextUtils.equals(real_life_name, player.real_life_name))
                result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. With both names null the hash is 6727.
        int hash = 7;
        hash = 31 * hash + (in_game_name == null ? 0 : in_game_name.hashCode());
        hash = 31 * hash + (real_life_name == null ? 0 : real_life_name.hashCode());
        return hash;
    }

    public String getLocalizedInGameName() {
        return getLocalizedString(in_game_name_translation_key, in_game_name);
    }

    public String getLocalizedPosition() {
        return getLocalizedString(position_translation_key, position);
    }

    public String getLocalizedRealLifeName() {
        return getLocalizedString(real_life_name_translation_key, real_life_name);
    }

    public String getRawEsportFullName() {
        return esport_full_name;
    }

    /**
     * This name is also the grouping key for a player whose slug is "generic".
     */
    @Override
    public String getLocalizedEsportFullName() {
        return getLocalizedString(esport_full_name_translation_key, esport_full_name);
    }

    public String getLocalizedTeamFullName() {
        return getLocalizedString(team_full_name_translation_key, team_full_name);
    }

    public String getLocalizedEsportShortName() {
        return getLocalizedString(esport_short_name_translation_key, esport_short_name);
    }

    public String getRawEsportShortName() {
        return esport_short_name;
    }

    public TeamSnapshot getTeam() {
        return team;
    }
}
