/*
 * Catalogue item model with name, slug, cost text, description, icon and property links, plus a
 * nested Icon that holds four square image URLs and picks one by display width. Parcel writing and
 * reading walk the same field order, with the Icon nested as a Parcelable. The property URL array
 * is parceled, while the itemProperties array is bound to those URLs through its SideloadKey
 * annotation. Name and description each have a localized getter.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.ParcelableModel;

public class Item extends BaseModel {

    public String name;
    public String slug;
    public Icon icon;
    public String formatted_cost;
    public String description;
    public String[] item_property_urls;

    public String name_translation_key;
    public String description_translation_key;

    /**
     * The annotation ties this array to item_property_urls; it is not among the fields this class
     * writes to the Parcel.
     */
    @SideloadKey("item_property_urls")
    public ItemProperty[] itemProperties;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeParcelable(icon, flags);
        dest.writeString(formatted_cost);
        dest.writeString(description);
        dest.writeStringArray(item_property_urls);
        dest.writeString(name_translation_key);
        dest.writeString(description_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        slug = in.readString();
        // Icon's class loader lets the Parcel instantiate the nested Icon written by
        // writeParcelable.
        icon = in.readParcelable(Icon.class.getClassLoader());
        formatted_cost = in.readString();
        description = in.readString();
        item_property_urls = in.createStringArray();
        name_translation_key = in.readString();
        description_translation_key = in.readString();
    }

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    public String getLocalizedDescription() {
        return getLocalizedString(description_translation_key, description);
    }

    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {

        /**
         * Placeholder and error use the same small square drawable, while EMPTY uses a separate
         * no-item drawable.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_square_small;
        public static int ERROR = R.drawable.icon_placeholder_square_small;
        public static int EMPTY = R.drawable.icon_placeholder_no_item;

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

        public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
            @Override
            public Icon createFromParcel(Parcel in) {
                return (Icon) new Icon().initFields(in);
            }

            @Override
            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };

        @Override
        public String bestFit(int width, int height) {
            // Only width is used: it picks the smallest size whose threshold the width does not
            // exceed, so width 40 gives w44xh44, width 70 gives w70xh70, and any width above 70,
            // such as 100, gives w88xh88; zero or negative widths fall to w35xh35.
            return width <= 35 ? w35xh35 : width <= 44 ? w44xh44 : width <= 70 ? w70xh70 : w88xh88;
        }
    }

    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Same pattern as Icon's creator: an empty Item is filled by the inherited initFields
            // and cast back.
            return (Item) new Item().initFields(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
