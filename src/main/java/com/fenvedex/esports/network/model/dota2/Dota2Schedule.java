/*
 * Dota 2 version of the shared Schedule model with no fields of its own. Its only member is the
 * Parcelable creator, which makes an empty Dota2Schedule, lets initFields read it from the parcel
 * and casts the result.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Schedule;

public class Dota2Schedule extends Schedule {

    public static final Parcelable.Creator<Dota2Schedule> CREATOR = new Parcelable.Creator<Dota2Schedule>() {
        @Override
        public Dota2Schedule createFromParcel(Parcel in) {
            return (Dota2Schedule) new Dota2Schedule().initFields(in);
        }

        @Override
        public Dota2Schedule[] newArray(int size) {
            return new Dota2Schedule[size];
        }
    };


}
