/*
 * Specialises the shared Round model for League of Legends by attaching the round's matches under
 * the match_urls key and exposing them as LolMatch through a covariant getter.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Round;
import com.fenvedex.network.SideloadKey;

public class LolRound extends Round {

    @SideloadKey("match_urls") public LolMatch[] matches;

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public LolMatch[] getMatches() {
        return matches;
    }
}
