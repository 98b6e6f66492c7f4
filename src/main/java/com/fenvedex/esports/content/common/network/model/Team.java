/*
 * Base model for a team entity. It holds names and a coach with translation keys, four logo
 * variants, links to the team's standings and players, and searchable, active and stats flags. It
 * plugs into the parent Entity by building a team grouped-matches request, an alerts dialog title,
 * an image, an intent to TeamActivity and display names. Subclasses resolve the recent standing
 * and the players. All fields pass through a Parcel in a fixed order that readFromParcel mirrors.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

abstract public class Team extends Entity {
    private String full_name;
    private String full_name_translation_key;
    private String short_name;
    private String short_name_translation_key;
    private String coach;
    private String coach_translation_key;
    public String recent_standing_url;
    public Logo logo;
    public Logo alternate_logo;
    public Logo dark_logo;
    public Logo light_logo;
    public String[] standing_urls;
    public String[] player_urls;
    public boolean searchable;
    public boolean active;
    public boolean has_stats;

    @Override
    public GroupedMatchesRequest constructGroupedMatchesRequest(String slug, String entityId) {
        return GroupedMatchesRequest.teamGroupedMatchesRequest(slug, entityId);
    }

    abstract public Standing getRecentStanding();

    abstract public Player[] getPlayers();

    /**
     * Returns the unlocalized short name, which getRawName() also returns.
     */
    public String getRawShortName(){
        return short_name;
    }

    public String getRawCoach(){
        return coach;
    }

    public String getLocalizedFullName(){
        return getLocalizedString(full_name_translation_key, full_name);
    }

    public String getLocalizedShortName(){
        return getLocalizedString(short_name_translation_key, short_name);
    }

    public String getLocalizedCoach(){
        return getLocalizedString(coach_translation_key, coach);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(full_name);
        dest.writeString(full_name_translation_key);
        dest.writeString(short_name);
        dest.writeString(short_name_translation_key);
        dest.writeString(coach);
        dest.writeString(coach_translation_key);
        dest.writeString(recent_standing_url);

        // writeParcelable records each logo's class name, so a null logo round-trips as null. For
        // the same reason, readFromParcel needs a class loader that can find Logo.
        dest.writeParcelable(logo, flags);
        dest.writeParcelable(alternate_logo, flags);
        dest.writeParcelable(dark_logo, flags);
        dest.writeParcelable(light_logo, flags);

        dest.writeStringArray(standing_urls);
        dest.writeStringArray(player_urls);

        writeBooleanToParcel(dest, searchable);
        writeBooleanToParcel(dest, active);
        writeBooleanToParcel(dest, has_stats);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        full_name = in.readString();
        full_name_translation_key = in.readString();
        short_name = in.readString();
        short_name_translation_key = in.readString();
        coach = in.readString();
        coach_translation_key = in.readString();

        recent_standing_url = in.readString();

        logo = (Logo) in.readParcelable(Logo.class.getClassLoader());
        alternate_logo = (Logo) in.readParcelable(Logo.class.getClassLoader());
        dark_logo = (Logo) in.readParcelable(Logo.class.getClassLoader());
        light_logo = (Logo) in.readParcelable(Logo.class.getClassLoader());

        standing_urls = in.createStringArray();
        player_urls = in.createStringArray();

        searchable = readBooleanFromParcel(in);
        active = readBooleanFromParcel(in);
        has_stats = readBooleanFromParcel(in);
    }

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_team_alerts);
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    /**
     * Prefers light_logo and falls back to logo, which may itself be null. alternate_logo and
     * dark_logo are not consulted here.
     */
    public Logo getLogo(){
        if(light_logo != null) return light_logo;
        return logo;
    }

    @Override
    public BestFitImageView.BestFit getImage() {
        return getLogo();
    }

    @Override
    public Intent getIntent(Context context, Match match) {
        return TeamActivity.getIntent(context, this, match.competition);
    }

    @Override
    public String getLocalizedName() {
        return getLocalizedFullName();
    }

    @Override
    public String getRawName() {
        return getRawShortName();
    }

    @Override
    public boolean hasStats() {
        return has_stats;
    }
}
