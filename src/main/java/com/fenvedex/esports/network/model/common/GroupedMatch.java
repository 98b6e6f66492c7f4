/*
 * Abstract sideloaded group of matches with a name, a label and a list of match URLs, parcelled in
 * that order; subclasses supply the Match objects through the generic getMatches.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class GroupedMatch extends SideloadedModel {
    public String group_name;
    public String group_label;
    public String[] match_urls;

    public abstract <T extends Match> T[] getMatches();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(group_name);
        dest.writeString(group_label);
        dest.writeStringArray(match_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        group_name = in.readString();
        group_label = in.readString();
        match_urls = in.createStringArray();
    }
}
