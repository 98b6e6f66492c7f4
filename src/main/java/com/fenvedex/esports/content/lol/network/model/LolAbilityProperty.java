/*
 * One named value belonging to an ability, such as a property shown under an ability description.
 * It parcels its name, translation key, value and ordinal in a fixed order that readFromParcel
 * repeats exactly. getLocalizedName passes the key and the raw name to the base localisation.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.BaseModel;

public class LolAbilityProperty extends BaseModel {

    public static final Parcelable.Creator<LolAbilityProperty> CREATOR = new Parcelable.Creator<LolAbilityProperty>() {
        @Override
        public LolAbilityProperty createFromParcel(final Parcel in) {
            return new LolAbilityProperty().initFields(in);
        }

        @Override
        public LolAbilityProperty[] newArray(final int size) {
            return new LolAbilityProperty[size];
        }
    };

    public String value;

    private String name;
    private String name_translation_key;
    /**
     * Parcelled with the rest, but no accessor for it appears in this class.
     */
    private int ordinal;

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(name);
        dest.writeString(name_translation_key);
        dest.writeString(value);
        dest.writeInt(ordinal);

    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        // Must follow writeToParcel's order of name, key, value, then ordinal, or every later
        // field reads the wrong slot.
        this.name = in.readString();
        this.name_translation_key = in.readString();
        this.value = in.readString();
        this.ordinal = in.readInt();
    }
}
