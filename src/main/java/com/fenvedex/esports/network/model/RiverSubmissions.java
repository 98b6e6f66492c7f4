/*
 * Parcelable holder pairing an array of RiverSubmission entries with a CmsMeta block.
 * writeToParcel and readFromParcel must keep the same order: base fields, then submissions, then
 * meta. CREATOR rebuilds instances through initFields.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;

public class RiverSubmissions extends ParcelableModel {
    public RiverSubmission[] submissions;
    public CmsMeta meta;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null array round-trips as null through writeTypedArray and createTypedArray.
        dest.writeTypedArray(submissions, flags);
        dest.writeParcelable(meta, 0);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        submissions = in.createTypedArray(RiverSubmission.CREATOR);
        meta = in.readParcelable(CmsMeta.class.getClassLoader());
    }

    public static final Parcelable.Creator<RiverSubmissions> CREATOR = new Parcelable.Creator<RiverSubmissions>() {
        public RiverSubmissions createFromParcel(Parcel source) { return (RiverSubmissions) new RiverSubmissions().initFields(source); }
        public RiverSubmissions[] newArray(int size) { return new RiverSubmissions[size]; }
    };
}
