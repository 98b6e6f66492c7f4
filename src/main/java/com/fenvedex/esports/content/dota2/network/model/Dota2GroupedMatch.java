/*
 * A group of Dota 2 matches whose typed match objects are filled from the match_urls key and
 * returned by getMatches. Its parcel methods add nothing to the parent's data, so the matches
 * array is not written here.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.GroupedMatch;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class Dota2GroupedMatch extends GroupedMatch {

    @SideloadKey("match_urls") public Dota2Match[] matches;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Only delegates; any new field that must survive parcelling needs a write here and a read
        // at the same position in readFromParcel.
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public Dota2Match[] getMatches() {return this.matches;}

    public static final Parcelable.Creator<Dota2GroupedMatch> CREATOR = new Parcelable.Creator<Dota2GroupedMatch>() {
        @Override
        public Dota2GroupedMatch createFromParcel(final Parcel source) {
            return (Dota2GroupedMatch) new Dota2GroupedMatch().initFields(source);
        }

        @Override
        public Dota2GroupedMatch[] newArray(final int size) {return new Dota2GroupedMatch[size];}
    };
}
