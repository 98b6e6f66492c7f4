/*
 * Holds one label string and carries it through an Android Parcel after the base model's own data;
 * CREATOR builds an empty instance and fills it from the parcel through initFields.
 */
package com.fenvedex.esports.myscore.scores.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;

public class EsportSubHeader extends ParcelableModel {

    public String header_label;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // The label follows the base class data, so readFromParcel has to read it at the same
        // point.
        dest.writeString(header_label);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        header_label = in.readString();
    }

    public static final Parcelable.Creator<EsportSubHeader> CREATOR = new Parcelable.Creator<EsportSubHeader>() {
        @Override
        public EsportSubHeader createFromParcel(Parcel in) {
            return (EsportSubHeader) (new EsportSubHeader()).initFields(in);
        }

        @Override
        public EsportSubHeader[] newArray(int size) {
            return new EsportSubHeader[size];
        }
    };
}
