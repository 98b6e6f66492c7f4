/*
 * Parcelable snapshot of a followed esport. It holds the esport's names with their translation
 * keys, its slug and, in the parcel, the inherited subscribable_alerts array. Its slug is what
 * FollowingPresenter groups by, and its own full name serves as its esport name.
 */
package com.fenvedex.esports.myscore.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;

/**
 * Represents a grouping above the concept of competition.
 */
public class EsportSnapshot extends ParentSnapshot {

    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    public String slug;

    public static final Parcelable.Creator<EsportSnapshot> CREATOR
            = new Parcelable.Creator<EsportSnapshot>() {
        public EsportSnapshot createFromParcel(Parcel in) {
            return (EsportSnapshot) new EsportSnapshot().initFields(in);
        }

        public EsportSnapshot[] newArray(int size) {
            return new EsportSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        // subscribable_alerts is written last, after the slug, and read back last with
        // Subscribable.CREATOR. The two methods must stay in step.
        dest.writeString(slug);
        dest.writeTypedArray(subscribable_alerts, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();
        slug = in.readString();
        subscribable_alerts = in.createTypedArray(Subscribable.CREATOR);
    }

    @Override
    public String getSlug() {
        return slug;
    }

    /**
     * The title is formatted with the localized short name as its argument.
     */
    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_esport_alerts,
                getLocalizedString(short_name_translation_key, short_name));
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    /**
     * An esport is its own esport, so a generic slug falls back to this esport's full name.
     */
    @Override
    public String getLocalizedEsportFullName() {
        return getLocalizedFullName();
    }

}
