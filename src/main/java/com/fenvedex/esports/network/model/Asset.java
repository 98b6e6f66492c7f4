/*
 * Parcelable set of image URLs, one per screen size, with a lookup that picks the largest size a
 * display's density can use and that is actually present.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

public class Asset extends ParcelableModel {
    public static final Creator<Asset> CREATOR = new Creator<Asset>() {
        @Override public Asset createFromParcel(final Parcel in) { final Asset x = new Asset(); x.readFromParcel(in); return x; }
        @Override public Asset[] newArray(final int size) { return new Asset[size]; }
    };
    public String w1440xh2560;
    public String w1080xh1920;
    public String w720xh1280;
    public String w540xh960;
    public String w360xh640;

    /**
     * This field order is the parcel layout, so readFromParcel must read the five strings in this
     * same order.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(w1440xh2560);
        dest.writeString(w1080xh1920);
        dest.writeString(w720xh1280);
        dest.writeString(w540xh960);
        dest.writeString(w360xh640);
    }

    @Override protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        w1440xh2560 = in.readString();
        w1080xh1920 = in.readString();
        w720xh1280  = in.readString();
        w540xh960   = in.readString();
        w360xh640   = in.readString();
    }

    /**
     * Walks down from the highest density bucket and skips sizes whose URL is null. For example,
     * 480 dpi with no 1080x1920 URL falls through to the 320 check and returns the 720x1280 URL.
     * Any density below 240 gets the smallest size, which may itself be null.
     */
    public String getAssetForDpi(final int densityDpi) {
        return (densityDpi >= 640 && w1440xh2560 != null) ? w1440xh2560 :
               (densityDpi >= 480 && w1080xh1920 != null) ? w1080xh1920 :
               (densityDpi >= 320 && w720xh1280  != null) ? w720xh1280  :
               (densityDpi >= 240 && w540xh960   != null) ? w540xh960   :
               w360xh640;
    }
}
