package com.fenvedex.esports.myscore.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.model.ParcelableModel;

/**
 * Used in the context of a followable model to describe which notifications
 * can be toggled (subscribing or unsubscribing) for that followable object.
 */
public class Subscribable extends ParcelableModel {

    /**
     * Key of the breaking news notification.
     */
    public static final String BREAKING_NEWS = "breaking_news";

    /**
     * Key of the player news notification.
     */
    public static final String PLAYER_NEWS = "player_news";

    /**
     * Key of the team news notification.
     */
    public static final String TEAM_NEWS = "team_news";

    /**
     * The machine-readable description of this `Subscribable`
     * (e.g. PLAYER_NEWS).
     * Use `display` to get the human-readable translation.
     */
    public String key;

    /**
     * True if this `Subscribable` is "on" by default (true),
     * or "off" by default (false).
     */
    @SerializedName("default")
    public boolean enabledByDefault;

    /**
     * The human-readable name, untranslated.
     * Used to display the name of this `Subscribable` to the user.
     */
    private String display;

    /**
     * The translation key of the human-readable name.
     * Used for getLocalizedDisplay.
     */
    private String display_translation_key;

    /**
     * Needed to read Subscribable arrays, as EsportSnapshot does with createTypedArray.
     */
    public static final Parcelable.Creator<Subscribable> CREATOR = new Parcelable.Creator<Subscribable>() {

        @Override
        public Subscribable createFromParcel(Parcel in) {
            return (Subscribable) new Subscribable().initFields(in);
        }

        @Override
        public Subscribable[] newArray(int size) {
            return new Subscribable[size];
        }

    };

    /**
     * Parcel order is key, display, translation key, default flag. This differs from the field
     * declaration order, and readFromParcel follows this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeString(display);
        dest.writeString(display_translation_key);
        writeBooleanToParcel(dest, enabledByDefault);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        key = in.readString();
        display = in.readString();
        display_translation_key = in.readString();
        enabledByDefault = readBooleanFromParcel(in);
    }

    /**
     * Equality depends only on key and ignores display text and default state. This object's key
     * must be set. instanceof lets subclasses compare equal.
     */
    @Override
    public boolean equals(Object another) {
        if (another instanceof Subscribable) {
            return key.equals(((Subscribable) another).key);
        }

        return false;
    }

    /**
     * Returns the human-readable name of this `Subscribable`,
     * translated through the localizer.
     */
    public String getLocalizedDisplay() {
        return getLocalizedString(display_translation_key, display);
    }

    /**
     * Resolves through the application graph, so ScoreApplication's graph must be ready before
     * display text is requested.
     */
    protected String getLocalizedString(String key, String unlocalized) {
        return ScoreApplication.getGraph().getLocalizer().translateString(key, unlocalized);
    }
}
