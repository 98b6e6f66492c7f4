/*
 * League of Legends version of the shared Competition model. getCurrentSeason is narrowed to a
 * LolSeason. The Parcelable creator starts from a blank instance and lets initFields fill it from
 * the parcel before casting.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Competition;
import com.fenvedex.network.model.SideloadKey;

public class LolCompetition extends Competition {

    @Override
    public LolSeason getCurrentSeason() {
        return current_season;
    }

    /**
     * Returned unchanged by getCurrentSeason, so it stays null until something assigns it.
     */
    @SideloadKey("current_season_url")
    public LolSeason current_season;

    public static final Parcelable.Creator<LolCompetition> CREATOR = new Parcelable.Creator<LolCompetition>() {
        @Override
        public LolCompetition createFromParcel(Parcel in) {
            return (LolCompetition) new LolCompetition().initFields(in);
        }

        @Override
        public LolCompetition[] newArray(int size) {
            return new LolCompetition[size];
        }
    };

    /**
     * These overrides only call the superclass, so current_season does not travel in the parcel
     * through this class.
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
