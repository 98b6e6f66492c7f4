/*
 * Holds a followable competition from the popular-competitions endpoint. It carries raw names,
 * their translation keys and the URL of its esport, which the sideloader resolves into the esport
 * field. It parcels its five strings after the base class fields, and CREATOR rebuilds an instance
 * through initFields. Localized names come from the base getLocalizedString.
 */
package com.fenvedex.esports.preapp.onboarding.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.network.SideloadKey;

public class PopularCompetition extends FollowableModel {

    /**
     * Creates an empty instance and fills it from the parcel through initFields, casting the
     * result back.
     */
    public static final Parcelable.Creator<PopularCompetition> CREATOR = new Parcelable.Creator<PopularCompetition>() {
        @Override
        public PopularCompetition createFromParcel(Parcel source) {
            return (PopularCompetition) new PopularCompetition().initFields(source);
        }

        @Override
        public PopularCompetition[] newArray(int size) {
            return new PopularCompetition[size];
        }
    };

    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    public String esport_url;
    /**
     * Filled by sideloading through esport_url. writeToParcel does not write this field, so an
     * unparceled instance has esport_url but a null esport.
     */
    @SideloadKey("esport_url")
    public Esport esport;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields come first. readFromParcel must read the same five strings in this exact
        // order, or every later field shifts.
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        dest.writeString(esport_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();
        esport_url = in.readString();
    }

    public String getRawShortName() {
        return short_name;
    }

    public String getRawFullName() {
        return full_name;
    }

    /**
     * Resolves the name through the base class from the translation key, passing the raw short
     * name alongside.
     */
    public String getLocalizedShortName() {
        return getLocalizedString(short_name_translation_key, short_name);
    }

    public String getLocalizedFullName() {
        return getLocalizedString(full_name_translation_key, full_name);
    }

    @Override
    public String getAlertsTitle(Context context){
        return context.getString(R.string.followable_dialog_title_competition_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        // Always true, so a competition can be subscribed to at once.
        return true;
    }
}
