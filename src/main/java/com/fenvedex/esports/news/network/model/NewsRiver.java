/*
 * Carries a feed of river entries and their CmsMeta as one Parcel, writing the entries before the
 * meta and reading them back in the same order. Each entry is rebuilt through
 * NewsRiverArticle.CREATOR, which in turn rebuilds the NewsArticle it wraps.
 */
package com.fenvedex.esports.news.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.CmsMeta;
import com.fenvedex.network.model.ParcelableModel;

public class NewsRiver extends ParcelableModel {
    public NewsRiverArticle[] submissions;
    public CmsMeta meta;

    public static final Parcelable.Creator<NewsRiver> CREATOR = new Parcelable.Creator<NewsRiver>() {
        @Override
        public NewsRiver createFromParcel(Parcel source) {
            return (NewsRiver) new NewsRiver().initFields(source);
        }

        @Override
        public NewsRiver[] newArray(int size) {
            return new NewsRiver[size];
        }
    };

    public NewsRiver(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedArray(submissions, flags);
        // meta is written with flags 0 rather than the caller's flags.
        dest.writeParcelable(meta, 0);
    }

    @Override
    protected void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.submissions = source.createTypedArray(NewsRiverArticle.CREATOR);
        this.meta = source.readParcelable(CmsMeta.class.getClassLoader());
    }
}
