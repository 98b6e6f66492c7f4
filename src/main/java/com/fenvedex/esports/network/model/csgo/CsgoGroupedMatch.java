/*
 * Adds a sideloaded array of matches, keyed by "match_urls", to GroupedMatch. Both parcel methods
 * only delegate to the superclass, so matches does not cross a Parcel through this class.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.GroupedMatch;
import com.fenvedex.network.SideloadKey;

public class CsgoGroupedMatch extends GroupedMatch {

    public static final Parcelable.Creator<CsgoGroupedMatch> CREATOR = new Parcelable.Creator<CsgoGroupedMatch>() {
        public CsgoGroupedMatch createFromParcel(Parcel in) { return (CsgoGroupedMatch) new CsgoGroupedMatch().initFields(in); }
        public CsgoGroupedMatch[] newArray(int size) { return new CsgoGroupedMatch[size]; }
    };

    @SideloadKey("match_urls")
    public CsgoMatch[] matches;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Returns the array itself, not a copy, so callers share it; it is null when unset.
     */
    public CsgoMatch[] getMatches() {
        return matches;
    }

}
