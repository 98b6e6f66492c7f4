/*
 * Lol grouped-match model that adds only the match array tagged with match_urls, returned through
 * a covariant override of GroupedMatch.getMatches.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.GroupedMatch;
import com.fenvedex.network.SideloadKey;

public class LolGroupedMatch extends GroupedMatch {

    @SideloadKey("match_urls")
    public LolMatch[] matches;

    @Override
    public LolMatch[] getMatches() {
        return matches;
    }

    /**
     * Parcelling only delegates, so this class does not write the tagged matches; any new field
     * needs a paired write and read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<LolGroupedMatch> CREATOR = new Parcelable.Creator<LolGroupedMatch>() {
        public LolGroupedMatch createFromParcel(Parcel in) {
            return (LolGroupedMatch) new LolGroupedMatch().initFields(in);
        }

        public LolGroupedMatch[] newArray(int size) {
            return new LolGroupedMatch[size];
        }
    };

}
