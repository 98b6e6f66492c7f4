/*
 * Specialises a grouped match so that its sideloaded matches, linked through match_urls, are typed
 * as CommonMatch. It adds no parcel fields of its own, and its CREATOR builds a CommonGroupedMatch
 * through initFields.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;

public class CommonGroupedMatch extends GroupedMatch {
    @SideloadKey("match_urls")
    public CommonMatch[] matches;

    public static final Parcelable.Creator<CommonGroupedMatch> CREATOR = new Parcelable.Creator<CommonGroupedMatch>() {
        public CommonGroupedMatch createFromParcel(final Parcel source) {
            return (CommonGroupedMatch) new CommonGroupedMatch().initFields(source);
        }
        public CommonGroupedMatch[] newArray(final int size) {
            return new CommonGroupedMatch[size];
        }
    };

    public CommonMatch[] getMatches() {
        return matches;
    }
}
