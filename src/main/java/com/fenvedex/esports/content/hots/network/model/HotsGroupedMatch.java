/*
 * Specialises a grouped match so that its matches resolve, through the match_urls SideloadKey, to
 * HotsMatch objects. The parcel overrides only delegate to the superclass, so this class adds
 * nothing to the parcel. The covariant getMatches returns the resolved array, which is null while
 * the field has not been set.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.network.SideloadKey;

public class HotsGroupedMatch extends GroupedMatch {
    @SideloadKey("match_urls")
    public HotsMatch[] matches;

    public static final Creator<HotsGroupedMatch> CREATOR = new Creator<HotsGroupedMatch>() {
        public HotsGroupedMatch createFromParcel(Parcel source) {
            return (HotsGroupedMatch) new HotsGroupedMatch().initFields(source);
        }

        public HotsGroupedMatch[] newArray(int size) {
            return new HotsGroupedMatch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public HotsMatch[] getMatches() {
        return matches;
    }
}
