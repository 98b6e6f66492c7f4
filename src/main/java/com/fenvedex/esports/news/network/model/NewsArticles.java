/*
 * Wraps an array of news articles with a CmsMeta value so the whole set can travel as one Parcel.
 * The articles array is written before the meta, and readFromParcel reads them back in that same
 * order.
 */
package com.fenvedex.esports.news.network.model;

import android.os.Parcel;

import com.fenvedex.esports.network.model.CmsMeta;
import com.fenvedex.network.model.ParcelableModel;

public class NewsArticles extends ParcelableModel {
    public NewsArticle[] articles;
    public CmsMeta meta;

    public static final Creator<NewsArticles> CREATOR = new Creator<NewsArticles>() {
        @Override
        public NewsArticles createFromParcel(Parcel source) {
            return ((NewsArticles)new NewsArticles().initFields(source));
        }

        @Override
        public NewsArticles[] newArray(int size) {
            return new NewsArticles[size];
        }
    };

    public NewsArticles() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element is written by NewsArticle.writeToParcel and rebuilt by NewsArticle.CREATOR,
        // so a null array round-trips as null.
        dest.writeTypedArray(this.articles, flags);
        dest.writeParcelable(meta, flags);
    }

    @Override
    protected void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.articles = source.createTypedArray(NewsArticle.CREATOR);
        this.meta = source.readParcelable(CmsMeta.class.getClassLoader());
    }
}
