/*
 * Parcelable ability model that adds a description, its translation key, active and passive flags
 * and a list of property URLs to the base Ability. ability_properties is filled from
 * ability_property_urls through the sideload key and is never written to the parcel. After a round
 * trip only the URLs remain, and the properties must be resolved again. Reads mirror the write
 * order field by field.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Ability;
import com.fenvedex.network.SideloadKey;

public class LolAbility extends Ability {

    public static final Parcelable.Creator<LolAbility> CREATOR = new Parcelable.Creator<LolAbility>() {
        @Override
        public LolAbility createFromParcel(final Parcel in) {
            // Creates an empty instance and lets initFields fill it from the parcel.
            return new LolAbility().initFields(in);
        }

        @Override
        public LolAbility[] newArray(final int size) {
            return new LolAbility[size];
        }
    };

    public String[] ability_property_urls;
    @SideloadKey("ability_property_urls")
    public LolAbilityProperty[] ability_properties;

    /**
     * Kept private; callers reach the text through getLocalizedDescription, which hands the key
     * and raw text to the base localisation.
     */
    private String description;
    private String description_translation_key;
    private boolean active;
    private boolean passive;

    public String getLocalizedDescription() {
        return getLocalizedString(description_translation_key, description);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Booleans travel as ints 1 or 0, and reading treats only 1 as true.
        dest.writeInt(active ? 1 : 0);
        dest.writeInt(passive ? 1 : 0);
        dest.writeString(description);
        dest.writeString(description_translation_key);
        dest.writeStringArray(ability_property_urls);

    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.active = in.readInt() == 1;
        this.passive = in.readInt() == 1;
        this.description = in.readString();
        this.description_translation_key = in.readString();
        this.ability_property_urls = in.createStringArray();
    }
}
