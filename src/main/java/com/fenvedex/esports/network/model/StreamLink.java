/*
 * A pair of a plain link and an app deeplink, parcelled after the superclass data. Stream extends
 * it, and its translation map uses it as the type of each per-locale entry.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;

public class StreamLink extends ParcelableModel {

    public String link;
    public String deeplink;

    public static final Parcelable.Creator<StreamLink> CREATOR = new Parcelable.Creator<StreamLink>() {
        @Override
        public StreamLink createFromParcel(Parcel parcel) {
            return (StreamLink) new StreamLink().initFields(parcel);
        }

        @Override
        public StreamLink[] newArray(int i) {
            return new StreamLink[i];
        }
    };

    /**
     * The link is written before the deeplink; readFromParcel must read them in that same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);

        parcel.writeString(link);
        parcel.writeString(deeplink);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        link = in.readString();
        deeplink = in.readString();
    }
}
