/*
 * A round for the hots content. Its matches array is tagged with the sideload key match_urls, and
 * the overriding getter returns it with the HotsMatch type. CREATOR rebuilds a round by filling a
 * new instance from a Parcel with initFields.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.network.SideloadKey;

public class HotsRound extends Round {

    @SideloadKey("match_urls")
    public HotsMatch[] matches;

    @Override
    public HotsMatch[] getMatches() {
        return matches;
    }

    public static final Parcelable.Creator<HotsRound> CREATOR = new Parcelable.Creator<HotsRound>() {
        @Override
        public HotsRound createFromParcel(Parcel in) {
            return (HotsRound) new HotsRound().initFields(in);
        }

        @Override
        public HotsRound[] newArray(int size) {
            return new HotsRound[size];
        }
    };
}
