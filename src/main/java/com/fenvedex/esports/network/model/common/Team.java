/*
 * Abstract followable team model holding names, country, coach, two logos, and URLs to its
 * standings and players, which subclasses resolve into objects. Fields are parceled after the base
 * class's in one fixed order. Alerts are always on offer, under a fixed title.
 */
package com.fenvedex.esports.network.model.common;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.FollowableModel;

public abstract class Team extends FollowableModel {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeString(country);
        dest.writeString(coach);
        dest.writeParcelable(logo, flags);
        dest.writeParcelable(alternate_logo, flags);
        dest.writeStringArray(standing_urls);
        dest.writeStringArray(player_urls);
    }

    /**
     * Both logos are read back through Logo's class loader in the order they were written, so logo
     * and alternate_logo keep their places; either may come back null if it was written as null.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        short_name = in.readString();
        country = in.readString();
        coach = in.readString();
        logo = in.readParcelable(Logo.class.getClassLoader());
        alternate_logo = in.readParcelable(Logo.class.getClassLoader());
        standing_urls = in.createStringArray();
        player_urls = in.createStringArray();
    }

    @Override
    public String getAlertsTitle(Context context) {
        return "Team Alerts";
    }

    /**
     * Always true, so team alerts can be subscribed to at any time.
     */
    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    public String full_name;

    public String short_name;

    public String country;

    public String coach;

    public Logo logo;

    public Logo alternate_logo;

    public String[] standing_urls;

    public String[] player_urls;

    public abstract Standing[] getStandings();

    public abstract Player[] getPlayers();

}
