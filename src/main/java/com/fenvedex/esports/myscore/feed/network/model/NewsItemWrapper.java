/*
 * Wraps one feed event with its type string, publish time and FeedData content, and maps the type
 * string onto FeedEventType. The fields are parcelled in a fixed order after the parent's fields.
 */
package com.fenvedex.esports.myscore.feed.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

/**
 * One event of the MyScore feed: a match, an article or a player news.
 */
public class NewsItemWrapper extends ParcelableModel {

    public enum FeedEventType {
        Match,
        Article,
        Player,
        Unknown
    }

    public String event_type;
    public String published_at;
    public FeedData data;

    public static final Creator<NewsItemWrapper> CREATOR = new Creator<NewsItemWrapper>() {
        @Override public NewsItemWrapper createFromParcel(Parcel in) { return (NewsItemWrapper) new NewsItemWrapper().initFields(in); }
        @Override public NewsItemWrapper[] newArray(int size) { return new NewsItemWrapper[size]; }
    };

    public FeedEventType getFeedEventType() {
        // Compares the string case-insensitively against each enum name, so "match" or "MATCH"
        // gives Match; a null or unrecognised string falls through to Unknown.
        for (FeedEventType type : FeedEventType.values()) {
            if (type.name().equalsIgnoreCase(event_type)) {
                return type;
            }
        }
        return FeedEventType.Unknown;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(event_type);
        dest.writeString(published_at);
        // The same order of type, time and data is read back in readFromParcel.
        dest.writeParcelable(data, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        event_type = in.readString();
        published_at = in.readString();
        data = in.readParcelable(FeedData.class.getClassLoader());
    }
}
