/*
 * Abstract named group of matches that stores only the match URLs and leaves turning them into
 * typed Match objects to subclasses through getMatches.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.esports.network.BaseModel;

/**
 * Represents a collection of matches
 */
public abstract class GroupedMatch extends BaseModel { // Different from SideloadedModel

    public String group_name; // enum-like
    private String group_label;
    private String group_label_translation_key;

    /**
     * Constant values for group_name; nothing in this class compares against them.
     */
    public static final String GROUP_PREVIOUS = "previous";
    public static final String GROUP_CURRENT = "current";
    public static final String GROUP_UPCOMING = "upcoming";

    public String[] match_urls;

    /**
     * The element type T is inferred from the caller's target, so each caller picks the Match
     * subtype it expects.
     */
    public abstract <T extends Match> T[] getMatches();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(group_name);
        dest.writeString(group_label);
        dest.writeString(group_label_translation_key);
        dest.writeStringArray(match_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        group_name = in.readString();
        group_label = in.readString();
        group_label_translation_key = in.readString();
        match_urls = in.createStringArray();
    }

    public String getLocalizedGroupLabel() {
        // Passes the stored label as the English value alongside its translation key.
        return getLocalizedString(group_label_translation_key, group_label);
    }
}
