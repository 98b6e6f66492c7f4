/*
 * Dota 2 version of the shared Season model that adds only a Parcelable creator. The creator
 * builds a blank Dota2Season, fills it through initFields from the parcel and casts it back.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Season;

public class Dota2Season extends Season {
    public static final Parcelable.Creator<Dota2Season> CREATOR = new Parcelable.Creator<Dota2Season>() {
        @Override
        public Dota2Season createFromParcel(Parcel in) {
            return (Dota2Season) new Dota2Season().initFields(in);
        }

        @Override
        public Dota2Season[] newArray(int size) {
            return new Dota2Season[size];
        }
    };
}
