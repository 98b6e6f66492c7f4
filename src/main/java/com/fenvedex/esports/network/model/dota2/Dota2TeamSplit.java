/*
 * Dota 2 version of the shared TeamSplit model with no added fields. Its Parcelable creator
 * creates an empty Dota2TeamSplit, has initFields populate it from the parcel and casts the
 * returned object.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.TeamSplit;

public class Dota2TeamSplit extends TeamSplit {

    public static final Parcelable.Creator<Dota2TeamSplit> CREATOR = new Parcelable.Creator<Dota2TeamSplit>() {
        @Override
        public Dota2TeamSplit createFromParcel(Parcel in) {
            return (Dota2TeamSplit) new Dota2TeamSplit().initFields(in);
        }

        @Override
        public Dota2TeamSplit[] newArray(int size) {
            return new Dota2TeamSplit[size];
        }
    };

}
