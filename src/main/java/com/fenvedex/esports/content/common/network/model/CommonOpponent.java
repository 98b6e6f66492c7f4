/*
 * Models a generic competitor that is neither a team nor a player, with a name, an optional
 * translation key, a logo and standings. Its flat fields are parceled in a fixed order after the
 * Entity base data.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.commonentity.CommonOpponentActivity;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings("SpellCheckingInspection")
public class CommonOpponent extends Entity {

    public static final Parcelable.Creator<CommonOpponent> CREATOR = new Parcelable.Creator<CommonOpponent>() {
        @Override
        public CommonOpponent createFromParcel(Parcel source) {
            return (CommonOpponent) new CommonOpponent().initFields(source);
        }

        @Override
        public CommonOpponent[] newArray(int size) {
            return new CommonOpponent[size];
        }
    };

    public String name;
    public Logo logo;
    public String name_translation_key;
    public boolean has_stats;
    /**
     * The URLs are parceled, but the standings objects sideloaded from them are not, so
     * readFromParcel leaves standings unset.
     */
    public String[] standing_urls;
    @SideloadKey("standing_urls")
    public CommonStanding[] standings;


    /**
     * Each write here must match readFromParcel field for field. The boolean goes through the
     * inherited helper pair rather than a raw int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeParcelable(logo, flags);
        dest.writeString(name_translation_key);
        writeBooleanToParcel(dest, has_stats);
        dest.writeStringArray(standing_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        name = in.readString();
        logo = in.readParcelable(Logo.class.getClassLoader());
        name_translation_key = in.readString();
        has_stats = readBooleanFromParcel(in);
        standing_urls = in.createStringArray();
    }

    /**
     * Reuses the team alerts title string for opponents.
     */
    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_team_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    @Override
    public String getLocalizedName() {
        return getLocalizedString(name_translation_key, name);
    }

    @Override
    public BestFitImageView.BestFit getImage() {
        return logo;
    }

    @Override
    public boolean hasStats() {
        return has_stats;
    }

    /**
     * Does the same lookup as getLocalizedName, so the raw and localized names are the same value.
     */
    @Override
    public String getRawName() {
        return getLocalizedString(name_translation_key, name);
    }

    @Override
    public Standing[] getStandings() {
        return standings;
    }

    @Override
    public GroupedMatchesRequest constructGroupedMatchesRequest(String slug, String id) {
        return GroupedMatchesRequest.opponentGroupedMatchesRequest(slug, id);
    }

    /**
     * The match argument is unused; the intent depends only on this opponent.
     */
    @Override
    public Intent getIntent(Context context, Match match) {
        return CommonOpponentActivity.getIntent(context, this);
    }
}
