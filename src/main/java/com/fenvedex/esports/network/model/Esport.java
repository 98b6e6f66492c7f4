/*
 * Parcelable, followable esport with raw and translatable names, a slug and an array of sections.
 * After parsing, removeUnsupportedSections can drop any sections the whitelist rejects for this
 * slug, and hasNewsSection and hasScoresSection then answer from what remains. Equality uses the
 * raw names and the slug, while display text comes through the localized getters.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.SupportedWhitelistUtils;

import java.util.ArrayList;
import java.util.List;

public class Esport extends FollowableModel {
    public static final Creator<Esport> CREATOR = new Creator<Esport>() {
        @Override public Esport createFromParcel(final Parcel in) { return (Esport) new Esport().initFields(in); }
        @Override public Esport[] newArray(final int size) { return new Esport[size]; }
    };
    public Section[] sections;
    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    private String slug;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        dest.writeString(slug);
        // Sections go last as a typed array, and readFromParcel rebuilds them with Section.CREATOR
        // at the same position.
        dest.writeTypedArray(sections, flags);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();
        slug = in.readString();
        sections = in.createTypedArray(Section.CREATOR);
    }

    /**
     * Replaces the array with a new one that holds only the sections the whitelist accepts for
     * this esport's slug, keeping their order. A null array stays null, and the result may be
     * empty.
     */
    public void removeUnsupportedSections() {
        if (sections != null) {
            List<Section> supportedSections = new ArrayList<>();
            for (Section section : sections) {
                if (SupportedWhitelistUtils.isSectionSupported(slug, section)) {
                    supportedSections.add(section);
                }
            }
            sections = supportedSections.toArray(new Section[supportedSections.size()]);
        }
    }

    public boolean hasNewsSection() {
        return hasSection(Section.NEWS);
    }

    public boolean hasScoresSection() {
        return hasSection(Section.SCORES);
    }

    /**
     * Linear search by section key. It returns false when sections is null or empty.
     */
    private boolean hasSection(String key) {
        if (sections != null) {
            for (Section section : sections) {
                if (key.equals(section.key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public String getAlertsTitle(final Context context) {
        return context.getString(R.string.followable_dialog_title_esport_alerts, getLocalizedShortName());
    }

    /**
     * An esport can always be subscribed to immediately.
     */
    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    public String getRawShortName() {
        return short_name;
    }

    /**
     * Passes the translation key together with the raw short name to the inherited
     * getLocalizedString helper.
     */
    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    public String getRawFullName() {
        return full_name;
    }

    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    // Only use raw values for comparisons
    @Override
    public boolean equals(final Object object) {
        if (object == null || getClass() != object.getClass()) { return false; }
        final Esport esport = (Esport) object;
        return slug.equals(esport.slug) && full_name.equals(esport.full_name) && short_name.equals(esport.short_name);
    }

    /**
     * Hashes only the slug. This matches equals, because equal esports always share a slug. A null
     * slug gives 31 * 7 + 0 = 217.
     */
    @Override
    public int hashCode() {
        int result = 7;
        result = 31 * result + (slug == null ? 0 : slug.hashCode());
        return result;
    }
}
