/*
 * Sideloaded ability model with name, slug, colour and a nested Icon, parcelled in that order.
 * Icon offers two square image URL strings and implements BestFit so an image view can ask for the
 * variant that matches its size. It also exposes placeholder and error drawable ids.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.network.model.SideloadedModel;

public class Ability extends SideloadedModel {
    public String name;
    public String slug;
    public String colour;
    public Icon icon;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeString(colour);
        dest.writeParcelable(icon, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        slug = in.readString();
        colour = in.readString();
        icon = in.readParcelable(Icon.class.getClassLoader());
    }

    public static final Parcelable.Creator<Ability> CREATOR = new Parcelable.Creator<Ability>() {
        public Ability createFromParcel(Parcel source) { return (Ability) new Ability().initFields(source); }
        public Ability[] newArray(int size) { return new Ability[size]; }
    };

    /**
     * Nested parcelable holding the w64xh64 and w38xh38 URL strings, written and read in that
     * order.
     */
    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {
        public String w64xh64;
        public String w38xh38;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(w64xh64);
            dest.writeString(w38xh38);
        }

        @Override
        protected void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            w64xh64 = in.readString();
            w38xh38 = in.readString();
        }

        @Override
        public String bestFit(int wide, int high) {
            // Only square requests are expected; the assertion runs only when assertions are
            // enabled.
            assert (high == wide);
            // Sizes up to 38 take w38xh38 and anything larger takes w64xh64; e.g. a 48x48 request
            // returns w64xh64, and 0 or negative sizes return w38xh38.
            return (wide <= 38) ? w38xh38 : w64xh64;
        }

        /**
         * Placeholder and error use the same drawable; these are non-final statics, so changing
         * one affects every Icon user.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_square_small;
        public static int ERROR = R.drawable.icon_placeholder_square_small;

        public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
            public Icon createFromParcel(Parcel source) { return (Icon) new Icon().initFields(source); }
            public Icon[] newArray(int size) { return new Icon[size]; }
        };
    }
}
