/*
 * Name, value and ordinal triple describing one item property, with a translation key used by
 * getLocalizedName and the same four-field order on Parcel write and read.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.BaseModel;

public class ItemProperty extends BaseModel {

    public String name;
    public String value;
    public int ordinal;

    public String name_translation_key;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(value);
        // ordinal is an int between the strings, so in the read order it must stay between value
        // and name_translation_key.
        dest.writeInt(ordinal);
        dest.writeString(name_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        value = in.readString();
        ordinal = in.readInt();
        name_translation_key = in.readString();
    }

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    public static final Parcelable.Creator<ItemProperty> CREATOR = new Parcelable.Creator<ItemProperty>() {
        @Override
        public ItemProperty createFromParcel(Parcel in) {
            // An empty instance is filled by the inherited initFields, then cast back.
            return (ItemProperty) new ItemProperty().initFields(in);
        }

        @Override
        public ItemProperty[] newArray(int size) {
            return new ItemProperty[size];
        }
    };
}
