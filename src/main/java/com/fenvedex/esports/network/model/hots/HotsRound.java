/*
 * Hots round model whose only addition is the match array tagged with the match_urls sideload key,
 * returned through a covariant override of Round.getMatches.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Round;
import com.fenvedex.network.SideloadKey;

public class HotsRound extends Round {
    @SideloadKey("match_urls")
    public HotsMatch[] matches;

    @Override
    public HotsMatch[] getMatches() {
        return matches;
    }

    /**
     * Only delegates to super, so any field added to this class must be written here and read back
     * in readFromParcel in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<HotsRound> CREATOR = new Parcelable.Creator<HotsRound>() {
        public HotsRound createFromParcel(Parcel in) {
            return (HotsRound) new HotsRound().initFields(in);
        }

        public HotsRound[] newArray(int size) {
            return new HotsRound[size];
        }
    };
}
