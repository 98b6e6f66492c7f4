/*
 * Season model with start and end dates, full and short names, a standings type, a playoff flag
 * and leader categories, parceled through CREATOR. Names are localized through their translation
 * keys, with the stored English text passed alongside. The raw standings string is mapped onto the
 * StandingsType enum on demand. Fields are written and read in one fixed order, and dates and
 * booleans go through helper methods of the parent model.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.model.SideloadedModel;

import java.util.Date;
import java.util.Locale;

public class Season extends SideloadedModel {
    public Date end_date;

    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    public Date start_date;
    private String standings_type;
    private String standings_type_translation_key;
    public boolean playoff;
    public LeaderCategory[] leader_categories;

    public enum StandingsType {
        WINS,
        POINTS,
        UNKNOWN;

        /**
         * The input is upper-cased with Locale.ROOT, so matching does not depend on the device
         * language. A null input, or any text that names no constant, yields UNKNOWN instead of
         * throwing. For example, "points" gives POINTS and "goals" gives UNKNOWN.
         */
        public static StandingsType fromString(String s){
            StandingsType type;
            try{
                type = s == null ? UNKNOWN : StandingsType.valueOf(s.toUpperCase(Locale.ROOT));
            }catch(IllegalArgumentException e){
                type = UNKNOWN;
            }
            return type;
        }
    }

    public static final Parcelable.Creator<Season> CREATOR = new Parcelable.Creator<Season>() {
        @Override
        public Season createFromParcel(final Parcel in) {
            return (Season) new Season().initFields(in);
        }

        @Override
        public Season[] newArray(final int size) {
            return new Season[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        writeDateToParcel(dest, end_date);

        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);

        writeDateToParcel(dest, start_date);

        dest.writeString(standings_type);
        dest.writeString(standings_type_translation_key);

        writeBooleanToParcel(dest, playoff);

        // Each element is written with its own writeToParcel. readFromParcel must rebuild the
        // array with LeaderCategory.CREATOR at this same position.
        dest.writeTypedArray(leader_categories, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        end_date = readDateFromParcel(in);

        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();

        start_date = readDateFromParcel(in);

        standings_type = in.readString();
        standings_type_translation_key = in.readString();

        playoff = readBooleanFromParcel(in);
        leader_categories = in.createTypedArray(LeaderCategory.CREATOR);
    }

    /**
     * Returns the raw server string, which can be null; getStandingsType() gives the parsed form.
     */
    public String getRawStandingsType(){
        return standings_type;
    }

    public StandingsType getStandingsType(){
        return StandingsType.fromString(getRawStandingsType());
    }

    public String getLocalizedFullName(){
        return getLocalizedString(full_name_translation_key, full_name);
    }

    public String getLocalizedShortName(){
        return getLocalizedString(short_name_translation_key, short_name);
    }

    /**
     * This method is protected so subclasses can localize further fields the same way. The key and
     * the English value both go to the app-wide localizer.
     */
    protected String getLocalizedString(String translationKey, String englishValue){
        return ScoreApplication.getGraph().getLocalizer().translateString(translationKey, englishValue);
    }

}
