/*
 * Dota 2 round that ties the common Round to an array of Dota2Match objects through its match_urls
 * key and returns them from getMatches. Parceling adds nothing beyond the base fields, so this
 * class's writeToParcel does not carry the matches array.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.network.SideloadKey;

public class Dota2Round extends Round {

    @SideloadKey("match_urls")
    public Dota2Match[] matches;

    public static final Creator<Dota2Round> CREATOR = new Creator<Dota2Round>() {
        @Override
        public Dota2Round createFromParcel(Parcel in) {
            return (Dota2Round) new Dota2Round().initFields(in);
        }

        @Override
        public Dota2Round[] newArray(int size) {
            return new Dota2Round[size];
        }
    };

    public Dota2Round() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Match[] getMatches() {
        return matches;
    }
}
