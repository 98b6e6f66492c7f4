/*
 * A navigation section model that is parcelled and classified by its key string. The is* methods
 * compare key against the fixed constants, and showCompetitionSelector groups five of those keys.
 * News and video sections are left out of that group.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.network.model.ParcelableModel;

public class Section extends ParcelableModel {
    /**
     * Values expected in key; each is compared exactly, with case, by the matching is* method.
     */
    public static final String VIDEO = "videos";
    public static final String NEWS = "news";
    public static final String SCORES = "scores";
    public static final String STANDINGS = "standings";
    public static final String LEADERS = "leaders";
    public static final String CHARACTERS = "characters";
    public static final String BRACKETS = "brackets";

    public String key;
    public String name;
    public String name_translation_key;
    public String analytics_key;

    /**
     * The JSON field is named default, a Java keyword, so Gson maps it onto this field through the
     * annotation.
     */
    @SerializedName("default")
    public boolean defaultSection;

    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel parcel) {
            return (Section) new Section().initFields(parcel);
        }

        @Override
        public Section[] newArray(int i) {
            return new Section[i];
        }
    };

    /**
     * Strings go out first and the flag last; readFromParcel reads in the same order, so changing
     * one side means changing the other.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(key);
        parcel.writeString(name);
        parcel.writeString(name_translation_key);
        parcel.writeString(analytics_key);

        writeBooleanToParcel(parcel, defaultSection);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        key = in.readString();
        name = in.readString();
        name_translation_key = in.readString();
        analytics_key = in.readString();
        defaultSection = readBooleanFromParcel(in);
    }

    /**
     * Each check uses constant.equals(key), so a null key returns false instead of throwing.
     */
    public boolean isNews() {
        return NEWS.equals(key);
    }

    public boolean isVideo() {
        return VIDEO.equals(key);
    }

    public boolean isScores() {
        return SCORES.equals(key);
    }

    public boolean isStandings() {
        return STANDINGS.equals(key);
    }

    public boolean isLeaders() {
        return LEADERS.equals(key);
    }

    public boolean isBrackets() {
        return BRACKETS.equals(key);
    }

    public boolean isCharacterList() {
        return CHARACTERS.equals(key);
    }

    /**
     * True for scores, leaders, standings, brackets and characters keys; false for news, videos,
     * any other key and null.
     */
    public boolean showCompetitionSelector() {
        return isScores() || isLeaders() || isStandings()
                || isBrackets() || isCharacterList();
    }

    /**
     * For key "news" and name "News" this returns "news.News"; a null field prints as "null".
     */
    @Override
    public String toString() {
        return key + "." + name;
    }
}
