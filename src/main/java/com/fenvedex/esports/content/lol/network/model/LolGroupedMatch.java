/*
 * Binds a grouped match's match list to LolMatch objects, so getMatches returns the Lol-typed
 * array instead of the base type. It also supplies the Parcelable creator, which rebuilds
 * instances through the inherited field initialisation.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.network.SideloadKey;

public class LolGroupedMatch extends GroupedMatch {

    /**
     * This array is filled under the match_urls key. The two parcel overrides below add nothing of
     * their own for it.
     */
    @SideloadKey("match_urls")
    public LolMatch[] matches;

    @Override
    public LolMatch[] getMatches() {
        return matches;
    }

    @Override public void writeToParcel(Parcel dest, int flags) { super.writeToParcel(dest, flags); }
    @Override protected void readFromParcel(Parcel in) { super.readFromParcel(in); }

    public static final Creator<LolGroupedMatch> CREATOR = new Creator<LolGroupedMatch>() {
        @Override
        public LolGroupedMatch createFromParcel(Parcel in) {
            // initFields returns a base type, so the result is cast back to LolGroupedMatch. A
            // fresh instance is needed because the fields are read into it.
            return (LolGroupedMatch) new LolGroupedMatch().initFields(in);
        }

        @Override
        public LolGroupedMatch[] newArray(int size) {
            return new LolGroupedMatch[size];
        }
    };
}
