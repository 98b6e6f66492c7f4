/*
 * Holds a followable team from the popular-teams endpoint. It carries raw and translation-keyed
 * names, its esport URL with the sideloaded Esport, and four logo variants. Parceling writes the
 * base fields, five strings and then four logos, and readFromParcel reads them back in the same
 * order. getLogo picks which logo to display, and localized names come from the base
 * getLocalizedString.
 */
package com.fenvedex.esports.preapp.onboarding.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.network.SideloadKey;

public class PopularTeams extends FollowableModel {

    public static final Parcelable.Creator<PopularTeams> CREATOR = new Parcelable.Creator<PopularTeams>() {
        @Override
        public PopularTeams createFromParcel(Parcel source) {
            return (PopularTeams) new PopularTeams().initFields(source);
        }

        @Override
        public PopularTeams[] newArray(int size) {
            return new PopularTeams[size];
        }
    };

    private String full_name;
    private String short_name;
    private String full_name_translation_key;
    private String short_name_translation_key;
    public String esport_url;
    /**
     * Filled by sideloading through esport_url. It is not parceled, so after unparceling only
     * esport_url is set.
     */
    @SideloadKey("esport_url")
    public Esport esport;
    public Logo logo;
    public Logo alternate_logo;
    public Logo dark_logo;
    public Logo light_logo;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes five strings, then four logos. readFromParcel mirrors this order exactly, so
        // adding or moving a field means changing both methods.
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name_translation_key);
        dest.writeString(esport_url);
        dest.writeParcelable(logo, flags);
        dest.writeParcelable(alternate_logo, flags);
        dest.writeParcelable(dark_logo, flags);
        dest.writeParcelable(light_logo, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        short_name = in.readString();
        full_name_translation_key = in.readString();
        short_name_translation_key = in.readString();
        esport_url = in.readString();
        // Logo's class loader is needed to recreate the parcelable. A logo written as null is read
        // back as null.
        logo = in.readParcelable(Logo.class.getClassLoader());
        alternate_logo = in.readParcelable(Logo.class.getClassLoader());
        dark_logo = in.readParcelable(Logo.class.getClassLoader());
        light_logo = in.readParcelable(Logo.class.getClassLoader());
    }

    public String getRawFullName() {
        return full_name;
    }

    public String getRawShortName() {
        return short_name;
    }

    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    public Logo getLogo() {
        // Prefers light_logo and falls back to logo. For example, with light_logo null and logo
        // set, logo is returned, and with both null the result is null. alternate_logo and
        // dark_logo are never returned here.
        return light_logo != null ? light_logo : logo;
    }

    @Override
    public String getAlertsTitle(Context context){
        return context.getString(R.string.followable_dialog_title_team_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        // Always true, so a team can be subscribed to at once.
        return true;
    }
}
