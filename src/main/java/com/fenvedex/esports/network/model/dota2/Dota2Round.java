/*
 * Narrows a round so its matches resolve through the match_urls SideloadKey to Dota2Match objects,
 * returned by a covariant getMatches. The parcel overrides only call the superclass, so this class
 * does not write the matches array and adds nothing to the parcel.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Round;
import com.fenvedex.network.SideloadKey;

public class Dota2Round extends Round {
    @SideloadKey("match_urls")
    public Dota2Match[] matches;

    public static final Creator<Dota2Round> CREATOR = new Creator<Dota2Round>() {
        public Dota2Round createFromParcel(Parcel source) {
            return (Dota2Round) new Dota2Round().initFields(source);
        }

        public Dota2Round[] newArray(int size) {
            return new Dota2Round[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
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
