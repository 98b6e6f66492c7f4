/*
 * Wraps one page of articles together with its CmsMeta, parcelling the array before the meta; the
 * read side must follow that order.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;

public class Articles extends ParcelableModel {

    public Article[] articles;
    public CmsMeta meta;

    public static final Creator<Articles> CREATOR = new Parcelable.Creator<Articles>() {
        @Override
        public Articles createFromParcel(final Parcel source) {
            final Articles ret = new Articles();
            ret.initFields(source);
            return ret;
        }

        @Override
        public Articles[] newArray(final int size) {
            return new Articles[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // Each Article is written with its own writeToParcel and read back with Article.CREATOR,
        // so a null array survives as null.
        dest.writeTypedArray(articles, flags);
        dest.writeParcelable(meta, flags);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        articles = source.createTypedArray(Article.CREATOR);
        meta = source.readParcelable(CmsMeta.class.getClassLoader());
    }
}
