/*
 * Extends Round with matches sideloaded from match_urls and adds no parcel fields of its own.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.SideloadKey;

@SuppressWarnings("SpellCheckingInspection")
public class CommonRound extends Round {

    public static final Parcelable.Creator<CommonRound> CREATOR = new Parcelable.Creator<CommonRound>() {
        @Override
        public CommonRound createFromParcel(Parcel source) {
            return (CommonRound) new CommonRound().initFields(source);
        }

        @Override
        public CommonRound[] newArray(int size) {
            return new CommonRound[size];
        }
    };

    @SideloadKey("match_urls")
    public CommonMatch[] matches;

    /**
     * Returns the CommonMatch array as Match[] through Java array covariance, so storing a
     * different Match subtype into the result throws ArrayStoreException.
     */
    @Override
    public Match[] getMatches() {
        return matches;
    }

}
