/*
 * Models a player entity with names, position and birth place, each stored raw and with a
 * translation key. It also holds dates, age, headshot, team and leader URLs, and flags. Parcel
 * support writes these after the superclass's fields in one order and reads them back in the same
 * order. Localized getters pass each key and raw value to getLocalizedString. The generic entity
 * name is the in-game name, and alerts can be subscribed at any time. The grouped-matches request
 * and the entity intent both return null. Subclasses resolve the team and leaders.
 */
package com.fenvedex.esports.content.common.network.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.network.Entity;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;

import java.util.Date;

public abstract class Player extends Entity {

    private String in_game_name;
    private String in_game_name_translation_key;
    private String position;
    private String position_translation_key;
    private String real_life_name;
    private String real_life_name_translation_key;
    public boolean starter;
    private String birth_place;
    private String birth_place_translation_key;
    public Date birth_date;
    public Date contract_end;
    public int age;
    public Headshot headshot;
    public String[] leader_urls;
    public String team_url;
    public boolean searchable;
    public boolean active;
    public boolean has_stats;
    public String recent_competition_url;
    /**
     * Tied by the annotation to recent_competition_url; only the URL is parceled, so this object
     * is not restored from a Parcel.
     */
    @SideloadKey("recent_competition_url")
    public Competition competition;

    public abstract Leader[] getLeaders();
    public abstract Team getTeam();

    /**
     * Order must mirror readFromParcel exactly; dates and booleans use the superclass helpers on
     * both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(in_game_name);
        dest.writeString(in_game_name_translation_key);
        dest.writeString(position);
        dest.writeString(position_translation_key);
        dest.writeString(real_life_name);
        dest.writeString(real_life_name_translation_key);
        writeBooleanToParcel(dest, starter);
        dest.writeString(birth_place);
        dest.writeString(birth_place_translation_key);
        writeDateToParcel(dest, birth_date);
        writeDateToParcel(dest, contract_end);
        dest.writeInt(age);
        dest.writeParcelable(headshot, flags);
        dest.writeStringArray(leader_urls);
        dest.writeString(team_url);
        writeBooleanToParcel(dest, searchable);
        writeBooleanToParcel(dest, active);
        writeBooleanToParcel(dest, has_stats);
        dest.writeString(recent_competition_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        in_game_name = in.readString();
        in_game_name_translation_key = in.readString();
        position = in.readString();
        position_translation_key = in.readString();
        real_life_name = in.readString();
        real_life_name_translation_key = in.readString();
        starter = readBooleanFromParcel(in);
        birth_place = in.readString();
        birth_place_translation_key = in.readString();
        birth_date = readDateFromParcel(in);
        contract_end = readDateFromParcel(in);
        age = in.readInt();
        // The headshot is read with Logo's class loader, which must be able to load whatever class
        // writeParcelable recorded for headshot.
        headshot = in.readParcelable(Logo.class.getClassLoader());
        leader_urls = in.createStringArray();
        team_url = in.readString();
        searchable = readBooleanFromParcel(in);
        active = readBooleanFromParcel(in);
        has_stats = readBooleanFromParcel(in);
        recent_competition_url = in.readString();
    }

    @Override
    public String getAlertsTitle(Context context) {
        return context.getString(R.string.followable_dialog_title_player_alerts);
    }

    /**
     * Player alerts can be subscribed at any time, unlike matches.
     */
    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    @Override
    public BestFitImageView.BestFit getImage() {
        return headshot;
    }

    /**
     * The entity's display name is the localized in-game name, and its raw name is the raw in-game
     * name, not the real-life name.
     */
    @Override
    public String getLocalizedName() {
        return getLocalizedInGameName();
    }

    @Override
    public String getRawName() {
        return in_game_name;
    }

    /**
     * No grouped-matches request and no intent are built for a player here; both return null.
     */
    @Override
    public GroupedMatchesRequest constructGroupedMatchesRequest(String sportSlug, String entityParameter) {
        return null;
    }

    @Override
    public boolean hasStats() {
        return has_stats;
    }

    @Override
    public Intent getIntent(Context context, Match match) {
        return null;
    }

    public String getRawInGameName() {
        return in_game_name;
    }

    public String getLocalizedInGameName() {
        return getLocalizedString(in_game_name_translation_key, in_game_name);
    }

    public String getLocalizedPosition() {
        return getLocalizedString(position_translation_key, position);
    }

    public String getLocalizedRealLifeName() {
        return getLocalizedString(real_life_name_translation_key, real_life_name);
    }

    public String getLocalizedBirthPlace() {
        return getLocalizedString(birth_place_translation_key, birth_place);
    }

}
