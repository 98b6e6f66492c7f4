/*
 * Base for models passed through Parcels. Subclasses override writeToParcel and readFromParcel,
 * call super first, and read fields in the order they wrote them. Their CREATORs build an empty
 * instance and fill it through initFields. Helpers here encode nullable dates, booleans and
 * nullable Integers.
 */
package com.fenvedex.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ParcelableModel implements Parcelable {

    public ParcelableModel() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected void readFromParcel(Parcel in) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends ParcelableModel> T initFields(Parcel in) {
        readFromParcel(in);
        return (T) this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected void writeDateToParcel(Parcel dest, Date date) {
        // Null is stored as 0, so a Date at the epoch itself reads back as null.
        dest.writeLong(date == null ? 0 : date.getTime());
    }

    protected Date readDateFromParcel(Parcel in) {
        long time = in.readLong();
        return time == 0 ? null : new Date(time);
    }

    protected void writeBooleanToParcel(Parcel dest, boolean bool) {
        // True is encoded as byte 0 and false as 1, and readBooleanFromParcel uses the same
        // mapping.
        dest.writeByte((byte) (bool ? 0 : 1));
    }

    protected boolean readBooleanFromParcel(Parcel in) {
        return in.readByte() == 0;
    }

    protected void writeIntegerToParcel(Parcel dest, Integer integer) {
        // A presence flag comes before the value. For example, 7 is written as the flag followed
        // by 7, while null is written as the flag alone.
        if (integer != null) {
            writeBooleanToParcel(dest, true);
            dest.writeInt(integer);
        } else {
            writeBooleanToParcel(dest, false);
        }
    }

    protected Integer readIntegerFromParcel(Parcel in) {
        boolean checker = readBooleanFromParcel(in);
        return checker ? Integer.valueOf(in.readInt()) : null;
    }

    public static final Creator<ParcelableModel> CREATOR = new Creator<ParcelableModel>() {
        @Override
        public ParcelableModel createFromParcel(Parcel source) {
            return new ParcelableModel().initFields(source);
        }

        @Override
        public ParcelableModel[] newArray(int size) {
            return new ParcelableModel[size];
        }
    };

}
