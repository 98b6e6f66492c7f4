/*
 * Parcelable buff model with a name, its translation key and a nested Icon. Icon holds three
 * square image URLs of 64, 38 and 24 pixels and implements BestFitImageView.BestFit, so the image
 * view can ask it for the URL that suits its size. Both classes write and read their fields in the
 * same order after the base fields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

public class LolBuff extends BaseModel {

    public static final Parcelable.Creator<LolBuff> CREATOR = new Parcelable.Creator<LolBuff>() {
        @Override
        public LolBuff createFromParcel(final Parcel in) {
            return new LolBuff().initFields(in);
        }

        @Override
        public LolBuff[] newArray(final int size) {
            return new LolBuff[size];
        }
    };

    public String name;
    public String name_translation_key;

    public Icon icon;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(name_translation_key);
        // The icon is written as a nested parcelable and read back with Icon's own class loader; a
        // null icon stays null.
        dest.writeParcelable(icon, flags);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);

        this.name = in.readString();
        this.name_translation_key = in.readString();
        this.icon = in.readParcelable(Icon.class.getClassLoader());
    }

    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {

        /**
         * Placeholder and error images share one drawable. Both are non-final statics, so any code
         * can reassign them for every icon.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_round_small;
        public static int ERROR = R.drawable.icon_placeholder_round_small;

        public static final Parcelable.Creator<Icon> CREATOR = new Parcelable.Creator<Icon>() {
            @Override
            public Icon createFromParcel(final Parcel in) {
                return new Icon().initFields(in);
            }

            @Override
            public Icon[] newArray(final int size) {
                return new Icon[size];
            }
        };

        /**
         * Each field holds the URL of the image at the size in its name, e.g. 64 by 64.
         */
        public String w64xh64;
        public String w38xh38;
        public String w24xh24;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(w64xh64);
            dest.writeString(w38xh38);
            dest.writeString(w24xh24);
        }

        @Override
        protected void readFromParcel(final Parcel in) {
            super.readFromParcel(in);
            w64xh64 = in.readString();
            w38xh38 = in.readString();
            w24xh24 = in.readString();
        }

        @Override
        public String bestFit(final int width, final int height) {
            // Only the width decides the choice; the height is ignored. A width of 24 or less
            // picks the 24px URL, 25 to 38 picks 38px, and anything larger picks 64px. For
            // example, 30 picks the 38px URL and 40 picks the 64px one.
            return (width <= 24) ? w24xh24 : (width <= 38) ? w38xh38 : w64xh64;
        }
    }

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

}
