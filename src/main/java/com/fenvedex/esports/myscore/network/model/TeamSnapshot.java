/*
 * Parcelable snapshot of a followed team with full and short names, a country, four logo variants
 * and its esport name. Each text value is kept raw alongside a translation key, and localized
 * getters pair the two through getLocalizedString. getLogo prefers the light logo, and equality
 * adds the inherited api_uri to the two names.
 */
package com.fenvedex.esports.myscore.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.model.Logo;

public class TeamSnapshot extends ParentSnapshot {

    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    private String country;
    private String country_translation_key;

    /**
     * Any of the four logo variants may be null. Only logo and light_logo feed getLogo.
     */
    public Logo logo;
    public Logo alternate_logo;
    public Logo dark_logo;
    public Logo light_logo;

    private String esport_full_name;
    private String esport_full_name_translation_key;

    public static final Parcelable.Creator<TeamSnapshot> CREATOR
            = new Parcelable.Creator<TeamSnapshot>() {
        public TeamSnapshot createFromParcel(Parcel in) {
            return (TeamSnapshot) new TeamSnapshot().initFields(in);
        }

        public TeamSnapshot[] newArray(int size) {
            return new TeamSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readFromParcel must follow this order exactly: six strings, four logos, then the esport
        // name and its key.
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        dest.writeString(country);
        dest.writeString(country_translation_key);
        dest.writeParcelable(logo, flags);
        dest.writeParcelable(alternate_logo, flags);
        dest.writeParcelable(dark_logo, flags);
        dest.writeParcelable(light_logo, flags);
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
        country = in.readString();
        country_translation_key = in.readString();
        // The logos are read back in the sequence they were written.
        logo = in.readParcelable(Logo.class.getClassLoader());
        alternate_logo = in.readParcelable(Logo.class.getClassLoader());
        dark_logo = in.readParcelable(Logo.class.getClassLoader());
        light_logo = in.readParcelable(Logo.class.getClassLoader());
        esport_full_name = in.readString();
        esport_full_name_translation_key = in.readString();
    }

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_team_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && getClass() == object.getClass()) {
            TeamSnapshot team = (TeamSnapshot) object;
            // api_uri values are compared ignoring case, and two nulls count as equal. The full
            // and short names must also match, or both be null. Example: two teams with the same
            // names whose api_uri values differ only in letter case compare equal.
            if ((api_uri == null ? team.api_uri == null : api_uri.equalsIgnoreCase(team.api_uri)) && TextUtils.equals(full_name, team.full_name) && TextUtils.equals(short_name, team.short_name))
                result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // api_uri is left out of the hash. This still agrees with equals, because equal teams
        // always share both names. With both names null the hash is 6727.
        int hash = 7;
        hash = 31 * hash + (full_name == null ? 0 : full_name.hashCode());
        hash = 31 * hash + (short_name == null ? 0 : short_name.hashCode());
        return hash;
    }

    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    public String getRawShortName() {
        return short_name;
    }

    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    public String getRawEsportFullName() {
        return esport_full_name;
    }

    /**
     * This name becomes the section key when the team's slug is "generic".
     */
    @Override
    public String getLocalizedEsportFullName() {
        return getLocalizedString(esport_full_name_translation_key, esport_full_name);
    }

    /**
     * Returns light_logo when it is set, otherwise logo, which may itself be null. The alternate
     * and dark variants are never chosen here.
     */
    public Logo getLogo() {
        return (light_logo != null) ? light_logo : logo;
    }
}
