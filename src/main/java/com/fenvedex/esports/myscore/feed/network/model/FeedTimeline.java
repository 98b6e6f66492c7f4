/*
 * Carries one page of feed events with its paging meta, and parcels both after the parent's fields
 * as a typed array and a nested parcelable.
 */
package com.fenvedex.esports.myscore.feed.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

/**
 * A page of the MyScore feed.
 */
public class FeedTimeline extends ParcelableModel {
    public NewsItemWrapper[] timeline_events;
    public FeedMeta meta;

    public static final Creator<FeedTimeline> CREATOR = new Creator<FeedTimeline>() {
        @Override public FeedTimeline createFromParcel(Parcel in) { return (FeedTimeline) new FeedTimeline().initFields(in); }
        @Override public FeedTimeline[] newArray(int size) { return new FeedTimeline[size]; }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedArray pairs with createTypedArray using NewsItemWrapper.CREATOR below; a null
        // array is written as null and read back as null.
        dest.writeTypedArray(timeline_events, flags);
        dest.writeParcelable(meta, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        timeline_events = in.createTypedArray(NewsItemWrapper.CREATOR);
        // Read after the events, matching the write order.
        meta = in.readParcelable(FeedMeta.class.getClassLoader());
    }
}
