/*
 * Followable team summary carrying names, country, two logos and the esport's full name, parcelled
 * field by field in one fixed order. Unlike the other models, CREATOR fills a new instance by
 * calling readFromParcel directly. Two snapshots are equal when their full and short names match,
 * and hashCode mixes the same two fields so equal objects hash alike.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvedex.esports.network.FollowableModel;

public class TeamSnapshot extends FollowableModel {
    public String full_name;
    public String short_name;
    public String country;
    public Logo logo;
    public Logo alternate_logo;
    public String esport_full_name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeString(country);
        dest.writeParcelable(logo, flags);
        dest.writeParcelable(alternate_logo, flags);
        dest.writeString(esport_full_name);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        full_name = in.readString();
        short_name = in.readString();
        country = in.readString();
        logo = in.readParcelable(Logo.class.getClassLoader());
        alternate_logo = in.readParcelable(Logo.class.getClassLoader());
        esport_full_name = in.readString();
    }

    public static final Parcelable.Creator<TeamSnapshot> CREATOR = new Parcelable.Creator<TeamSnapshot>() {
        public TeamSnapshot createFromParcel(Parcel source) { TeamSnapshot team = new TeamSnapshot(); team.readFromParcel(source); return team; };
        public TeamSnapshot[] newArray(int size) { return new TeamSnapshot[size]; }
    };

    @Override
    public String getAlertsTitle(Context context) {
        return "Team Alerts";
    }

    @Override
    public boolean canSubscribeNow() {
        // Teams are always subscribable, with no status check.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        // The getClass comparison means a subclass instance never equals a plain TeamSnapshot;
        // TextUtils.equals treats two nulls as equal.
        if (object == null || getClass() != object.getClass()) return false;
        TeamSnapshot team = (TeamSnapshot) object;
        return TextUtils.equals(full_name, team.full_name) && TextUtils.equals(short_name, team.short_name);
    }

    @Override
    public int hashCode() {
        // Example: with both names null the result is 31*(31*7)=6727, the same for every such
        // snapshot.
        int hash = 7;
        hash = 31 * hash + (full_name == null ? 0 : full_name.hashCode());
        hash = 31 * hash + (short_name == null ? 0 : short_name.hashCode());
        return hash;
    }
}
