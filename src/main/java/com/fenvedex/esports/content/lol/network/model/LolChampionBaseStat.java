/*
 * One champion base stat with a starting value and a per-level growth, both kept as strings. The
 * name is localised through the base class from its translation key and raw name. Fields are
 * parcelled and read back in the same order after the base fields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.BaseModel;

public class LolChampionBaseStat extends BaseModel {

    public static final Parcelable.Creator<LolChampionBaseStat> CREATOR = new Parcelable.Creator<LolChampionBaseStat>() {
        @Override
        public LolChampionBaseStat createFromParcel(final Parcel in) {
            return new LolChampionBaseStat().initFields(in);
        }

        @Override
        public LolChampionBaseStat[] newArray(final int size) {
            return new LolChampionBaseStat[size];
        }
    };

    private String name;
    private String name_translation_key;
    /**
     * Stored as received text; nothing here parses them into numbers.
     */
    public String base_value;
    public String per_level;

    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(name_translation_key);
        dest.writeString(base_value);
        dest.writeString(per_level);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        // Must mirror writeToParcel's order of name, key, base value, per level.
        this.name = in.readString();
        this.name_translation_key = in.readString();
        this.base_value = in.readString();
        this.per_level = in.readString();
    }

}
