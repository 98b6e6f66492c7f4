/*
 * Types a round's matches as LolMatch under the match_urls key and supplies the Parcelable
 * creator. Parcelling otherwise defers to the base round.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.network.SideloadKey;

public class LolRound extends Round {

    @SideloadKey("match_urls")
    public LolMatch[] matches;

    @Override
    public LolMatch[] getMatches() {
        return matches;
    }

    /**
     * These overrides only delegate to super, so they do not write the matches array.
     */
    @Override public void writeToParcel(Parcel dest, int flags) { super.writeToParcel(dest, flags); }
    @Override protected void readFromParcel(Parcel in) { super.readFromParcel(in); }

    public static final Creator<LolRound> CREATOR = new Creator<LolRound>() {
        @Override
        public LolRound createFromParcel(Parcel in) {
            return (LolRound) new LolRound().initFields(in);
        }

        @Override
        public LolRound[] newArray(int size) {
            return new LolRound[size];
        }
    };
}
