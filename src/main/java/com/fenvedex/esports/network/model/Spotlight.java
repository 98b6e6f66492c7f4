/*
 * A spotlight model whose competitions are filled by sideloading from the URLs in
 * competition_urls. Parcelling writes only the strings and the URL array. The localized getters
 * look up translations through the application's localizer, and isDisplayable checks the resolved
 * competitions.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public class Spotlight extends SideloadedModel {

    public String name;
    public String label;

    public String name_translation_key;
    public String label_translation_key;

    /**
     * Source keys for the sideloaded competitions array.
     */
    public String[] competition_urls;

    /**
     * Filled from competition_urls by the sideload mechanism; writeToParcel in this class does not
     * write it.
     */
    @SideloadKey("competition_urls")
    public Competition[] competitions;

    public static final Parcelable.Creator<Spotlight> CREATOR = new Parcelable.Creator<Spotlight>() {
        @Override
        public Spotlight createFromParcel(Parcel parcel) {
            return (Spotlight) new Spotlight().initFields(parcel);
        }

        @Override
        public Spotlight[] newArray(int i) {
            return new Spotlight[i];
        }
    };

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        label = in.readString();
        name_translation_key = in.readString();
        label_translation_key = in.readString();
        // Must match the order of the writes below: name, label, the two translation keys, then
        // the URL array.
        competition_urls = in.createStringArray();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(name);
        parcel.writeString(label);
        parcel.writeString(name_translation_key);
        parcel.writeString(label_translation_key);
        parcel.writeStringArray(competition_urls);
    }

    /**
     * Passes the translation key together with the raw name to the localizer.
     */
    public String getLocalizedName() {
        return ScoreApplication.getGraph().getLocalizer().translateString(name_translation_key, name);
    }

    public String getLocalizedLabel() {
        return ScoreApplication.getGraph().getLocalizer().translateString(label_translation_key, label);
    }

    /**
     * Returns false for a null or empty array; otherwise true as soon as any non-null competition
     * reports itself displayable. For example, [null, hidden, shown] returns true.
     */
    public boolean isDisplayable() {
        if (competitions == null || competitions.length == 0) {
            return false;
        }

        for (Competition competition : competitions) {
            if (competition != null && competition.isDisplayable()) {
                return true;
            }
        }

        return false;
    }
}
