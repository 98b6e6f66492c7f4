/*
 * Specializes the shared round model with the matches played in it, returned as this game's match
 * type through getMatches. Parceling is left entirely to the superclass.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.network.SideloadKey;

public class CsgoRound extends Round {

    @SideloadKey("match_urls")
    public CsgoMatch[] matches;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * Returns the array as held, which may be null, so callers must check before iterating.
     */
    @Override
    public CsgoMatch[] getMatches() {
        return matches;
    }

    public static final Parcelable.Creator<CsgoRound> CREATOR = new Parcelable.Creator<CsgoRound>() {
        @Override
        public CsgoRound createFromParcel(Parcel in) {
            CsgoRound round = new CsgoRound();
            return (CsgoRound) round.initFields(in);
        }

        @Override
        public CsgoRound[] newArray(int size) {
            return new CsgoRound[size];
        }
    };
}
