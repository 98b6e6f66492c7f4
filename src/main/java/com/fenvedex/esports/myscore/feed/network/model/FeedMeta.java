/*
 * Carries the paging id of a feed page and parcels it after the parent's fields.
 */
package com.fenvedex.esports.myscore.feed.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

/**
 * Paging of the feed; infinite_scroll_id is 0 at the end of the feed.
 */
public class FeedMeta extends ParcelableModel {
    public int infinite_scroll_id;

    public static final Creator<FeedMeta> CREATOR = new Creator<FeedMeta>() {
        @Override public FeedMeta createFromParcel(Parcel in) { return (FeedMeta) new FeedMeta().initFields(in); }
        @Override public FeedMeta[] newArray(int size) { return new FeedMeta[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written as one int after the parent's data; readFromParcel reads it back from the same
        // position.
        dest.writeInt(infinite_scroll_id);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Must stay the last read, mirroring writeToParcel, or the parcel data would shift.
        infinite_scroll_id = in.readInt();
    }
}
