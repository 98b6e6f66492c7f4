/*
 * Wraps one NewsArticle as an entry in a news river, together with a model type string and a
 * pinned flag, and parcels them in the order article, type, flag.
 */
package com.fenvedex.esports.news.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;

public class NewsRiverArticle extends ParcelableModel {

    public int id;
    public NewsArticle model;
    private String model_type;
    public boolean pinned_to_top;

    public static final Parcelable.Creator<NewsRiverArticle> CREATOR = new Parcelable.Creator<NewsRiverArticle>() {
        @Override
        public NewsRiverArticle createFromParcel(Parcel source) {
            return (NewsRiverArticle) new NewsRiverArticle().initFields(source);
        }

        @Override
        public NewsRiverArticle[] newArray(int size) {
            return new NewsRiverArticle[size];
        }
    };

    public NewsRiverArticle() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(model, flags);
        dest.writeString(this.model_type);
        // The boolean travels as one byte, 1 for true and 0 for false; readFromParcel treats only
        // 1 as true.
        dest.writeByte(pinned_to_top ? (byte) 1 : (byte) 0);
    }

    @Override
    protected void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.model = source.readParcelable(NewsArticle.class.getClassLoader());
        this.model_type = source.readString();
        this.pinned_to_top = source.readByte() == 1;
    }

    /**
     * Decided by a case-sensitive match on model_type, unlike NewsArticle.isLiveBlog, which checks
     * the article's uri; a null model_type gives false.
     */
    public boolean isLiveBlog() {
        return "LiveBlog".equals(model_type);
    }
}
