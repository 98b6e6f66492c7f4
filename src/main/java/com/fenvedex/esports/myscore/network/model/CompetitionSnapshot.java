/*
 * Parcelable snapshot of a followed competition. It keeps its full name, short name and esport
 * name both raw and as translation keys. Each localized getter passes a key and its raw value to
 * getLocalizedString, and equality rests on the two names only.
 */
package com.fenvedex.esports.myscore.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvedex.esports.R;

public class CompetitionSnapshot extends ParentSnapshot {

    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    private String esport_full_name;
    private String esport_full_name_translation_key;

    /**
     * Fills a fresh instance through initFields; the cast narrows the result back to this type.
     */
    public static final Parcelable.Creator<CompetitionSnapshot> CREATOR
            = new Parcelable.Creator<CompetitionSnapshot>() {
        public CompetitionSnapshot createFromParcel(Parcel in) {
            return (CompetitionSnapshot) new CompetitionSnapshot().initFields(in);
        }

        public CompetitionSnapshot[] newArray(int size) {
            return new CompetitionSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields follow the superclass's in a fixed order, and readFromParcel must read them back
        // in exactly that order. A new field must be added at the same position in both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        dest.writeString(esport_full_name);
        dest.writeString(esport_full_name_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();
        esport_full_name = in.readString();
        esport_full_name_translation_key = in.readString();
    }

    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    /**
     * Returns the esport name untranslated, unlike getLocalizedEsportFullName, which
     * FollowingPresenter uses as the section key for generic slugs.
     */
    public String getRawEsportFullName() {
        return esport_full_name;
    }

    @Override
    public String getLocalizedEsportFullName() {
        return getLocalizedString(esport_full_name_translation_key, esport_full_name);
    }

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_competition_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    /**
     * Two competitions are equal when both full and short names match, with TextUtils.equals
     * counting two nulls as equal. No other field is compared.
     */
    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && getClass() == object.getClass()) {
            CompetitionSnapshot comp = (CompetitionSnapshot) object;
            if (TextUtils.equals(full_name, comp.full_name) && TextUtils.equals(short_name, comp.short_name))
                result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields as equals, so equal objects hash alike. With both names null
        // the result is 31 * (31 * 7) = 6727.
        int hash = 7;
        hash = 31 * hash + (full_name == null ? 0 : full_name.hashCode());
        hash = 31 * hash + (short_name == null ? 0 : short_name.hashCode());
        return hash;
    }
}
