/*
 * Sideloaded competition record with an active flag, names, sections and a link to its current
 * season. The Season object is tied to the current_season_url key, while the parcel methods carry
 * only that URL, not the Season itself.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.Section;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class Competition extends SideloadedModel {
    public boolean active;
    public String full_name;
    public String short_name;
    public Section[] sections;

    @SideloadKey("current_season_url")
    public Season current_season;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        writeBooleanToParcel(dest, active);
        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeTypedArray(sections, flags);
        dest.writeString(current_season_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        active = readBooleanFromParcel(in);
        full_name = in.readString();
        short_name = in.readString();
        sections = in.createTypedArray(Section.CREATOR);
        current_season_url = in.readString();
    }

    /**
     * Declared after the parcel methods, but it is written and read last, after sections.
     */
    public String current_season_url;

    public Season getCurrentSeason() { return current_season; }

    public static final Parcelable.Creator<Competition> CREATOR = new Parcelable.Creator<Competition>() {
        public Competition createFromParcel(Parcel source) { return (Competition) new Competition().initFields(source); }
        public Competition[] newArray(int size) { return new Competition[size]; }
    };
}
