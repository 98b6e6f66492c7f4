/*
 * Sideloaded item model with name, slug and a nested Icon, parcelled in that order. Icon carries
 * four square image URL variants and implements BestFit, picking the smallest variant whose side
 * is at least the requested width, or w88xh88 when the request exceeds 70.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.network.model.SideloadedModel;

public class Item extends SideloadedModel {
    public String name;
    public String slug;
    public Icon icon;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeParcelable(icon, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        slug = in.readString();
        icon = in.readParcelable(Icon.class.getClassLoader());
    }

    /**
     * Nested parcelable with the w88xh88, w70xh70, w44xh44 and w35xh35 URL strings; write and read
     * use that same order.
     */
    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {
        public String w88xh88;
        public String w70xh70;
        public String w44xh44;
        public String w35xh35;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(w88xh88);
            dest.writeString(w70xh70);
            dest.writeString(w44xh44);
            dest.writeString(w35xh35);
        }

        @Override
        protected void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            w88xh88 = in.readString();
            w70xh70 = in.readString();
            w44xh44 = in.readString();
            w35xh35 = in.readString();
        }

        @Override
        public String bestFit(int wide, int high) {
            // Only square sizes are expected; the assertion is checked only when assertions are
            // enabled.
            assert (high == wide);
            // Thresholds run 35, 44, 70: a request of 36 returns w44xh44, 50 returns w70xh70, and
            // 100 falls through to w88xh88.
            return (wide <= 35) ? w35xh35 :
                (wide <= 44) ? w44xh44 :
                    (wide <= 70) ? w70xh70 :
                        w88xh88;
        }

        /**
         * Placeholder and error share one drawable; both are mutable statics shared by every Icon.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_square_small;
        public static int ERROR = R.drawable.icon_placeholder_square_small;

        public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
            public Icon createFromParcel(Parcel source) { return (Icon) new Icon().initFields(source); }
            public Icon[] newArray(int size) { return new Icon[size]; }
        };
    }

    /**
     * Instances are built empty and filled by initFields from the parcel.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        public Item createFromParcel(Parcel source) { return (Item) new Item().initFields(source); }
        public Item[] newArray(int size) { return new Item[size]; }
    };
}
