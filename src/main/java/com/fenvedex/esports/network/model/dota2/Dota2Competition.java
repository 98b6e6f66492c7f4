/*
 * Dota 2 version of the shared Competition model. getCurrentSeason is narrowed to return a
 * Dota2Season. The Parcelable creator builds a blank instance and has initFields fill it from the
 * parcel, then casts the result back to this type.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.network.model.SideloadKey;

public class Dota2Competition extends Competition {

    @Override
    public Dota2Season getCurrentSeason() {
        return current_season;
    }

    /**
     * getCurrentSeason returns this public field as it stands, so callers see null until it is
     * assigned.
     */
    @SideloadKey("current_season_url")
    public Dota2Season current_season;

    public static final Parcelable.Creator<Dota2Competition> CREATOR = new Parcelable.Creator<Dota2Competition>() {
        @Override
        public Dota2Competition createFromParcel(Parcel in) {
            return (Dota2Competition) new Dota2Competition().initFields(in);
        }

        @Override
        public Dota2Competition[] newArray(int size) {
            return new Dota2Competition[size];
        }
    };

    /**
     * Both parcel hooks only defer to Competition and add no fields of their own, so
     * current_season is not written or read here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }
}
