/*
 * Keeps remotely controlled on/off switches as static booleans, and models one server flag record
 * (id, slug, active) that can pass through a Parcel. setLiveValues takes an array of records. For
 * each record it matches the slug against a fixed set of names and copies the active value into
 * the matching static switch. The statics keep their defaults until a list is applied, and a
 * switch missing from a later list keeps its last value.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.ParcelableModel;

/**
 * This model is to represent feature flag objects, which are used to remotely turn different features on and off
 */
public class FeatureFlag extends ParcelableModel {

    /**
     * Public and non-final so that activateFeatureFlag can overwrite it at runtime.
     */
    public static boolean HIDE_TERMS_AND_CONDITIONS = false;

    // DOTA Flags
    public static boolean HIDE_DOTA2_ITEMS = false;
    public static boolean HIDE_DOTA2_MINIMAP = false;
    public static boolean HIDE_DOTA2_ABILITIES = false;
    public static boolean HIDE_DOTA2_GOLD_EXP_CHART = false;
    public static boolean DOTA2_HERO_IMAGES = true;

    // LOL Flags
    public static boolean HIDE_LOL_ITEMS = false;
    public static boolean HIDE_LOL_ABILITIES = false;
    public static boolean HIDE_LOL_MINIMAP = false;
    public static boolean HIDE_LOL_GOLD_EXP_CHART = false;

    public int id;
    public String slug;
    public boolean active;

    /**
     * Rebuilds an instance by creating an empty one and letting readFromParcel fill it, so the
     * read order there defines the parcel format.
     */
    public static final Creator<FeatureFlag> CREATOR = new Creator<FeatureFlag>() {
        @Override
        public FeatureFlag createFromParcel(Parcel in) {
            FeatureFlag feature = new FeatureFlag();
            feature.readFromParcel(in);
            return feature;
        }

        @Override
        public FeatureFlag[] newArray(int size) {
            return new FeatureFlag[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the superclass fields first, then id, slug and active. readFromParcel must read
        // in exactly this order, or values shift into the wrong fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeString(slug);
        writeBooleanToParcel(dest, active);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        id = in.readInt();
        slug = in.readString();
        active = readBooleanFromParcel(in);
    }

    /**
     * The array must be non-null and hold no null entries, because each element's slug is read
     * directly. Records are applied in order, so when a slug repeats, the last record wins.
     */
    public static void setLiveValues(FeatureFlag[] flags) {
        for (FeatureFlag flag : flags) {
            activateFeatureFlag(flag.slug, flag.active);
        }
    }

    private static void activateFeatureFlag(String flag, boolean status) {
        // A record with no slug is ignored and changes no switch.
        if (flag == null) {
            return;
        }
        // Lowercasing makes the match case-insensitive against the all-lowercase labels. A slug
        // that matches no label falls through and is ignored.
        switch (flag.toLowerCase()) {
            case "com.thescoreesports.hide_terms_and_conditions":
                FeatureFlag.HIDE_TERMS_AND_CONDITIONS = status;
                break;

            // DOTA Flags
            case "com.thescoreesports.hide_dota_items":
                FeatureFlag.HIDE_DOTA2_ITEMS = status;
                break;
            case "com.thescoreesports.hide_dota_map":
                FeatureFlag.HIDE_DOTA2_MINIMAP = status;
                break;
            case "com.thescoreesports.hide_dota_abilities":
                FeatureFlag.HIDE_DOTA2_ABILITIES = status;
                break;
            case "com.thescoreesports.hide_dota_gold_exp_chart":
                FeatureFlag.HIDE_DOTA2_GOLD_EXP_CHART = status;
                break;

            // LOL Flags
            case "com.thescoreesports.hide_lol_items":
                FeatureFlag.HIDE_LOL_ITEMS = status;
                break;
            case "com.thescoreesports.hide_lol_map":
                FeatureFlag.HIDE_LOL_MINIMAP = status;
                break;
            case "com.thescoreesports.hide_lol_abilities":
                FeatureFlag.HIDE_LOL_ABILITIES = status;
                break;

            case "com.thescoreesports.hide_lol_gold_exp_chart":
                FeatureFlag.HIDE_LOL_GOLD_EXP_CHART = status;
                break;
        }
    }


}
