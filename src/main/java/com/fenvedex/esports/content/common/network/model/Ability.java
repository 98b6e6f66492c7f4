/*
 * Holds an esport ability's name, slug, colour, translation key and a nested square icon, and
 * moves them through an Android Parcel. writeToParcel and readFromParcel extend the superclass's
 * parceling and must keep the same field order. CREATOR rebuilds an instance by passing the parcel
 * to initFields, and Icon picks one of two image URLs for a requested size.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

/**
 * Esport ability model.
 */
public class Ability extends BaseModel {

    public String name;
    public String slug;
    public String colour;
    public Icon icon;
    public String name_translation_key;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeString(this.colour);
        dest.writeParcelable(icon, flags);
        dest.writeString(name_translation_key);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        slug = in.readString();
        colour = in.readString();
        // The Icon class loader is passed so the nested parcelable can be resolved when
        // unparceling.
        icon = in.readParcelable(Icon.class.getClassLoader());
        name_translation_key = in.readString();
    }

    public static final Parcelable.Creator<Ability> CREATOR = new Parcelable.Creator<Ability>() {
        public Ability createFromParcel(final Parcel source) {
            return (Ability) new Ability().initFields(source);
        }
        public Ability[] newArray(final int size) {
            return new Ability[size];
        }
    };

    public String getLocalizedName() {
        // The translation key goes first and the raw name second as its fallback argument.
        return getLocalizedString(name_translation_key, name);
    }

    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {

        public String w64xh64;
        public String w38xh38;

        public static int PLACEHOLDER = R.drawable.icon_placeholder_square_small;
        public static int ERROR = R.drawable.icon_placeholder_square_small;

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.w64xh64);
            dest.writeString(this.w38xh38);
        }

        @Override
        protected void readFromParcel(final Parcel in) {
            super.readFromParcel(in);
            w64xh64 = in.readString();
            w38xh38 = in.readString();
        }

        public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
            public Icon createFromParcel(final Parcel source) {
                return (Icon) new Icon().initFields(source);
            }
            public Icon[] newArray(final int size) {
                return new Icon[size];
            }
        };

        @Override
        public String bestFit(int wide, int high) {
            assert high == wide;
            return wide <= 38 ? w38xh38 : w64xh64;
        }
    }
}
