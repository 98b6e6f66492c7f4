/*
 * Adds a sideloaded array of matches, keyed by "match_urls", to Round. Only Round's own data is
 * parcelled, so matches is absent after a Parcel round trip.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Round;
import com.fenvedex.network.SideloadKey;

public class CsgoRound extends Round {

    public static final Parcelable.Creator<CsgoRound> CREATOR = new Parcelable.Creator<CsgoRound>() {
        public CsgoRound createFromParcel(Parcel in) { return (CsgoRound) new CsgoRound().initFields(in); }
        public CsgoRound[] newArray(int size) { return new CsgoRound[size]; }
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
     * Returns the field itself; callers share the array and get null when it is unset.
     */
    public CsgoMatch[] getMatches() {
        return matches;
    }

}
