/*
 * Parcelable leaderboard category with a raw category string plus a label and a selector label.
 * Each label has its own translation key, resolved through the localizer held by the application
 * graph.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

public class LeaderCategory extends ParcelableModel {
    public static final Creator<LeaderCategory> CREATOR = new Creator<LeaderCategory>() {
        @Override public LeaderCategory createFromParcel(final Parcel in) { return (LeaderCategory) new LeaderCategory().initFields(in); }

        @Override public LeaderCategory[] newArray(final int size) { return new LeaderCategory[size]; }
    };
    public String category_label_translation_key;
    public String category_selector_label_translation_key;
    private String category;
    private String category_label;
    private String category_selector_label;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        // The write order mixes private and public fields. readFromParcel reads the same five
        // strings in this exact order, so any change must be made in both methods.
        dest.writeString(category);
        dest.writeString(category_label);
        dest.writeString(category_label_translation_key);
        dest.writeString(category_selector_label);
        dest.writeString(category_selector_label_translation_key);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        category = in.readString();
        category_label = in.readString();
        category_label_translation_key = in.readString();
        category_selector_label = in.readString();
        category_selector_label_translation_key = in.readString();
    }

    /**
     * Returns the category string exactly as received, untranslated.
     */
    public String getRawCategory() {
        return category;
    }

    /**
     * Each call fetches the localizer from the application graph and passes it the translation key
     * together with the raw label.
     */
    public String getLocalizedCategoryLabel() {
        return ScoreApplication.getGraph().getLocalizer().translateString(category_label_translation_key, category_label);
    }

    /**
     * Same lookup as the label, but using the selector label's own key and raw text.
     */
    public String getLocalizedCategorySelectorLabel() {
        return ScoreApplication.getGraph().getLocalizer().translateString(category_selector_label_translation_key, category_selector_label);
    }
}
