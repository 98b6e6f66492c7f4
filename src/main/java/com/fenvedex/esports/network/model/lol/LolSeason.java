package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Season;

public class LolSeason extends Season {
    public static final Parcelable.Creator<LolSeason> CREATOR = new Parcelable.Creator<LolSeason>() {
        @Override
        public LolSeason createFromParcel(Parcel in) {
            // The cast fails unless initFields returns a LolSeason; no fields are added beyond
            // Season's.
            return (LolSeason) new LolSeason().initFields(in);
        }

        @Override
        public LolSeason[] newArray(int size) {
            return new LolSeason[size];
        }
    };
}
