/*
 * Base of the followable teams, players and opponents. It adds a raw country and its translation
 * key, written to and read from Parcels after the followable fields. Images, names, intents, stats
 * and the grouped matches request are left to subclasses.
 */
package com.fenvedex.esports.network;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.framework.android.view.BestFitImageView;

/**
 * A followable team, player or opponent that takes part in matches.
 */
public abstract class Entity extends FollowableModel {

    public String country;
    public String country_translation_key;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values are positional, so this write order must mirror readFromParcel exactly.
        super.writeToParcel(dest, flags);
        dest.writeString(country);
        dest.writeString(country_translation_key);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        country = in.readString();
        country_translation_key = in.readString();
    }

    public abstract BestFitImageView.BestFit getImage();

    public abstract Intent getIntent(Context context, Match match);

    public abstract String getLocalizedName();

    public abstract String getRawName();

    public String getLocalizedCountry() {
        // The raw country is passed along with its key, so the localizer also has the untranslated
        // value.
        return getLocalizedString(country_translation_key, country);
    }

    public Standing[] getStandings() {
        // Returns null unless a subclass overrides it, so callers must handle null.
        return null;
    }

    public abstract boolean hasStats();

    public abstract GroupedMatchesRequest constructGroupedMatchesRequest(String divisionId, String entityId);
}
