/*
 * Models a followable competition with its names, optional translation keys, sections and current
 * season, and links it to an Esport found by the slug of its API URI. getSupportedSections filters
 * the sections through a whitelist and caches the result on the instance. Names reach the
 * interface through getLocalizedString with the matching translation key, while the setters
 * overwrite only the plain names. The object is parceled field by field in a fixed order that
 * leaves out the sideloaded season and the cached section list.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.SupportedWhitelistUtils;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
public class Competition extends FollowableModel {

    public static final Parcelable.Creator<Competition> CREATOR = new Parcelable.Creator<Competition>() {
        @Override
        public Competition createFromParcel(Parcel source) {
            return (Competition) new Competition().initFields(source);
        }

        @Override
        public Competition[] newArray(int size) {
            return new Competition[size];
        }
    };

    public boolean active;

    public String full_name;
    private String full_name_translation_key;

    private String short_name;
    private String short_name_translation_key;

    public Section[] sections;
    /**
     * Cache filled lazily by getSupportedSections. It is not parceled, so a rebuilt competition
     * computes it again.
     */
    private Section[] supportedSections;

    private String esport_short_name;
    private String esport_short_name_translation_key;

    private String esport_full_name;
    private String esport_full_name_translation_key;

    public String current_season_url;

    /**
     * Filled from the URL in current_season_url; readFromParcel restores only that URL.
     */
    @SideloadKey("current_season_url")
    public Season current_season;

    public int ordinal;

    /**
     * On the first call, keeps each section that SupportedWhitelistUtils accepts for esportSlug,
     * in the original order, and stores the array. Every later call returns that stored array
     * whatever slug is passed. sections must be non-null on the first call, because the loop
     * iterates it directly. Example: sections A, B and C with only B supported yields [B], and a
     * later call with another slug still yields [B].
     */
    public Section[] getSupportedSections(String esportSlug) {
        if (supportedSections != null) {
            return supportedSections;
        }

        List<Section> sections = new ArrayList<>();
        for (Section section : this.sections) {
            if (SupportedWhitelistUtils.isSectionSupported(esportSlug, section)) {
                sections.add(section);
            }
        }

        supportedSections = sections.toArray(new Section[sections.size()]);
        return supportedSections;
    }

    /**
     * Each write must line up with a read in readFromParcel. sections goes out through
     * writeTypedArray and comes back through Section.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        writeBooleanToParcel(dest, active);
        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        dest.writeTypedArray(sections, flags);
        dest.writeString(esport_short_name);
        dest.writeString(esport_short_name_translation_key);
        dest.writeString(esport_full_name);
        dest.writeString(esport_full_name_translation_key);
        dest.writeString(current_season_url);
        dest.writeInt(ordinal);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        active = readBooleanFromParcel(in);
        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();
        sections = in.createTypedArray(Section.CREATOR);
        esport_short_name = in.readString();
        esport_short_name_translation_key = in.readString();
        esport_full_name = in.readString();
        esport_full_name_translation_key = in.readString();
        current_season_url = in.readString();
        ordinal = in.readInt();
    }

    @Override
    public String getSlug() {
        return SideloadedModel.getSlug(api_uri);
    }

    /**
     * True only when the esport provider knows the slug; getEsport repeats that lookup on every
     * call.
     */
    public boolean isDisplayable() {
        return getEsport() != null;
    }

    /**
     * Resolves through the application graph each time and can return null for an unknown slug.
     */
    public Esport getEsport() {
        return ScoreApplication.getGraph().getEsportProvider().findEsportNullable(getSlug());
    }

    public Season getCurrentSeason() {
        return current_season;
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
     * Set short name
     *
     * @param localizedShortName localized string of a short name
     * @return the new short name
     */
    public String setLocalizedShortName(String localizedShortName) {
        // Overwrites the plain short name, which getRawShortName returns and getLocalizedShortName
        // passes along with the translation key. The argument is returned unchanged.
        short_name = localizedShortName;
        return localizedShortName;
    }

    /**
     * Short name
     *
     * @return the short name
     */
    public String getRawShortName() {
        return short_name;
    }

    /**
     * Short name for presentation in user interface
     *
     * @return the short name
     */
    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    /**
     * Set localized full name
     *
     * @param localFullName localized string of a full name
     * @return the new localized full name
     */
    public String setLocalizedFullName(String localFullName) {
        // Follows the same pattern for the full name: only full_name changes, and the translation
        // key stays as it was.
        full_name = localFullName;
        return localFullName;
    }

    /**
     * Full name for presentation in user interface
     *
     * @return the full name
     */
    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    /**
     * Short name for presentation in user interface
     *
     * @return the esport short name
     */
    public String getLocalizedEsportShortName() {
        return getLocalizedString(esport_short_name_translation_key, esport_short_name);
    }

    /**
     * Full name for presentation in user interface
     *
     * @return the esport full name
     */
    public String getLocalizedEsportFullName() {
        return getLocalizedString(esport_full_name_translation_key, esport_full_name);
    }

}
