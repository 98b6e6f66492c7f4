/*
 * Parcelable CMS response metadata that wraps a nested pagination block. The outer object writes
 * the block as a parcelable and reads it back with the block's own class loader, so both classes
 * must keep their write and read orders in step.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.ParcelableModel;

public class CmsMeta extends ParcelableModel {
    public static final Creator<CmsMeta> CREATOR = new Creator<CmsMeta>() {
        @Override public CmsMeta createFromParcel(final Parcel in) { return (CmsMeta) new CmsMeta().initFields(in); }
        @Override public CmsMeta[] newArray(final int size) { return new CmsMeta[size]; }
    };

    public CmsMetaPagination pagination;

    @Override public void writeToParcel(final Parcel dest, final int flags) { super.writeToParcel(dest, flags); dest.writeParcelable(pagination, 0); }
    @Override protected void readFromParcel(final Parcel in) { super.readFromParcel(in); pagination = in.readParcelable(CmsMetaPagination.class.getClassLoader()); }

    /**
     * Position within a paged CMS list: current page, page count and page size as ints, plus an id
     * string for infinite scrolling.
     */
    public static class CmsMetaPagination extends ParcelableModel {
        public static final Creator<CmsMetaPagination> CREATOR = new Creator<CmsMetaPagination>() {
            @Override public CmsMetaPagination createFromParcel(final Parcel in) { final CmsMetaPagination x = new CmsMetaPagination(); x.readFromParcel(in); return x; }
            @Override public CmsMetaPagination[] newArray(final int size) { return new CmsMetaPagination[size]; }
        };

        public int current_page;
        public int total_pages;
        public int per_page;
        public String infinite_scroll_id;

        /**
         * Three ints followed by one string. readFromParcel reads them back in exactly this order,
         * so a new field must go at the same position in both methods.
         */
        @Override public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(current_page);
            dest.writeInt(total_pages);
            dest.writeInt(per_page);
            dest.writeString(infinite_scroll_id);
        }

        @Override protected void readFromParcel(final Parcel in) {
            super.readFromParcel(in);
            current_page = in.readInt();
            total_pages = in.readInt();
            per_page = in.readInt();
            infinite_scroll_id = in.readString();
        }
    }
}
