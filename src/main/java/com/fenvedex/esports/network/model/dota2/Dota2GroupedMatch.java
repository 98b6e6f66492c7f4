/*
 * Groups several Dota 2 matches, linked through the match_urls sideload key, and leaves all
 * parceled state to its superclass.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.GroupedMatch;
import com.fenvedex.network.SideloadKey;

public class Dota2GroupedMatch extends GroupedMatch {

    @SideloadKey("match_urls")
    public Dota2Match[] matches;

    public Dota2GroupedMatch() {
        super();
    }

    public static final Parcelable.Creator<Dota2GroupedMatch> CREATOR = new Parcelable.Creator<Dota2GroupedMatch>() {
        @Override
        public Dota2GroupedMatch createFromParcel(Parcel in) {
            return (Dota2GroupedMatch) new Dota2GroupedMatch().initFields(in);
        }

        @Override
        public Dota2GroupedMatch[] newArray(int size) {
            return new Dota2GroupedMatch[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the parcel, so the layout is exactly the superclass's and the matches
        // array is not written here.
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
