/*
 * Grouped match for CS. Its matches array is sideloaded from match_urls and returned with the
 * narrower CsgoMatch[] type, and the parcel methods only delegate to GroupedMatch.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.network.SideloadKey;

public class CsgoGroupedMatch extends GroupedMatch {
    @SideloadKey("match_urls")
    public CsgoMatch[] matches;

    public static final Parcelable.Creator<CsgoGroupedMatch> CREATOR = new Parcelable.Creator<CsgoGroupedMatch>() {
        @Override
        public CsgoGroupedMatch createFromParcel(Parcel in) {
            // Builds an empty instance and lets initFields read it from the parcel.
            return (CsgoGroupedMatch) new CsgoGroupedMatch().initFields(in);
        }

        @Override
        public CsgoGroupedMatch[] newArray(int size) {
            return new CsgoGroupedMatch[size];
        }
    };

    @Override
    public CsgoMatch[] getMatches() {
        return matches;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing CS-specific is written; this method does not write the matches array.
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }
}
