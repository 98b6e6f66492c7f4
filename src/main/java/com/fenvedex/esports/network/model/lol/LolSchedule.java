package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Schedule;

public class LolSchedule extends Schedule {

    public static final Parcelable.Creator<LolSchedule> CREATOR = new Parcelable.Creator<LolSchedule>() {
        @Override
        public LolSchedule createFromParcel(Parcel in) {
            // The cast fails unless initFields returns a LolSchedule; no fields are added beyond
            // Schedule's.
            return (LolSchedule) new LolSchedule().initFields(in);
        }

        @Override
        public LolSchedule[] newArray(int size) {
            return new LolSchedule[size];
        }
    };

}
