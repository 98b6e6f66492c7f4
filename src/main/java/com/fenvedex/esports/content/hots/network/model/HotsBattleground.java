/*
 * Holds one battleground record from the network layer and moves it through Android Parcels.
 * writeToParcel and readFromParcel list the same fields in the same order after the superclass
 * data, ending with the nested Icon, which parcels its four url strings the same way. The
 * localized getters pass a translation key and the raw text to the inherited getLocalizedString.
 * Icon picks one of its urls for a square box of a given size.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

public class HotsBattleground extends BaseModel {
    public String slug;
    public String name;
    public String name_translation_key;
    public String abbreviation;
    public String abbreviation_translation_key;
    public int total_forts;
    public Icon icon;

    /**
     * Builds an empty instance, lets the inherited initFields fill it from the source, then
     * narrows the result back to this type.
     */
    public static final Creator<HotsBattleground> CREATOR = new Creator<HotsBattleground>() {
        public HotsBattleground createFromParcel(Parcel source) {
            return (HotsBattleground) new HotsBattleground().initFields(source);
        }

        public HotsBattleground[] newArray(int size) {
            return new HotsBattleground[size];
        }
    };

    /**
     * Write order is a contract with readFromParcel below: adding or reordering a field here
     * without the same change there shifts every later read. The icon goes last as a nested
     * Parcelable.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeString(slug);
        out.writeString(name);
        out.writeString(name_translation_key);
        out.writeString(abbreviation);
        out.writeString(abbreviation_translation_key);
        out.writeInt(total_forts);
        out.writeParcelable(icon, i);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        slug = in.readString();
        name = in.readString();
        name_translation_key = in.readString();
        abbreviation = in.readString();
        abbreviation_translation_key = in.readString();
        total_forts = in.readInt();
        // The Icon class loader is passed so the nested parcelable can be rebuilt. A null icon
        // written by writeParcelable is read back as null.
        icon = in.readParcelable(Icon.class.getClassLoader());
    }

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    public String getLocalizedAbbreviation() {
        return getLocalizedString(abbreviation_translation_key, abbreviation);
    }


    @SuppressWarnings("SpellCheckingInspection")
    public static class Icon extends ParcelableModel implements BestFitImageView.BestFit {
        public String w80xh80;
        public String w51xh51;
        public String w40xh40;
        public String w26xh26;

        /**
         * Drawable ids for the loading and failure states; both point at the same small round
         * placeholder.
         */
        public static int PLACEHOLDER = R.drawable.icon_placeholder_round_small;
        public static int ERROR = R.drawable.icon_placeholder_round_small;

        public static final Creator<Icon> CREATOR = new Creator<Icon>() {
            public Icon createFromParcel(Parcel source) {
                return (Icon) new Icon().initFields(source);
            }

            public Icon[] newArray(int size) {
                return new Icon[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int i) {
            super.writeToParcel(out, i);
            out.writeString(w80xh80);
            out.writeString(w51xh51);
            out.writeString(w40xh40);
            out.writeString(w26xh26);
        }

        @Override
        protected void readFromParcel(Parcel in) {
            super.readFromParcel(in);
            w80xh80 = in.readString();
            w51xh51 = in.readString();
            w40xh40 = in.readString();
            w26xh26 = in.readString();
        }

        /**
         * @param wide The width of the bounding box.
         * @param high The height of the bounding box.
         * @return The url of the image most suitable for given sizes.
         */
        @Override
        public String bestFit(int wide, int high) {
            // Thresholds are inclusive. 26 and below gives w26xh26, 27 to 40 gives w40xh40, 41 to
            // 51 gives w51xh51, and anything larger gives w80xh80. For example, bestFit(48, 48)
            // returns w51xh51. The assert runs only with assertions enabled; otherwise high is
            // ignored and wide alone decides.
            assert high == wide; //  sanity check
            return wide <= 26 ? w26xh26 : wide <= 40 ? w40xh40 : wide <= 51 ? w51xh51 : w80xh80;
        }

    }
}
