/*
 * Parcelable model holding a single alert level string, written after the base class's fields and
 * read back in that same order.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

public class AlertLevel extends ParcelableModel {
    public static final Creator<AlertLevel> CREATOR = new Creator<AlertLevel>() {
        @Override public AlertLevel createFromParcel(final Parcel in) { return (AlertLevel) new AlertLevel().initFields(in); }
        @Override public AlertLevel[] newArray(final int size) { return new AlertLevel[size]; }
    };
    public String alert_level;

    @Override public void writeToParcel(final Parcel dest, final int flags) { super.writeToParcel(dest, flags); dest.writeString(alert_level); }
    /**
     * Must read exactly what writeToParcel wrote and in the same order: base fields first, then
     * the string.
     */
    @Override protected void readFromParcel(final Parcel in) { super.readFromParcel(in); alert_level = in.readString(); }
}
