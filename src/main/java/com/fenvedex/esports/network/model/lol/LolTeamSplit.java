package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.TeamSplit;

public class LolTeamSplit extends TeamSplit {

    public static final Parcelable.Creator<LolTeamSplit> CREATOR = new Parcelable.Creator<LolTeamSplit>() {
        @Override
        public LolTeamSplit createFromParcel(Parcel in) {
            // The cast fails unless initFields returns a LolTeamSplit; no fields are added beyond
            // TeamSplit's.
            return (LolTeamSplit) new LolTeamSplit().initFields(in);
        }

        @Override
        public LolTeamSplit[] newArray(int size) {
            return new LolTeamSplit[size];
        }
    };

}
