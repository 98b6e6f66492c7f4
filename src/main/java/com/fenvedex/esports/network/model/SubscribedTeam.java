/*
 * Followable team model holding names, country, two logos and esport name.
 * SubscribedTeamsPresenter groups teams by esport_full_name and shows full_name, the logo and a
 * subscribed star. Being Parcelable lets the fragment keep the fetched array in its arguments
 * Bundle.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.FollowableModel;

public class SubscribedTeam extends FollowableModel {

    public String full_name;
    public String short_name;
    public String country;
    public Logo logo;
    public Logo alternate_logo;
    /**
     * The presenter groups teams into sections by this value.
     */
    public String esport_full_name;

    public static final Parcelable.Creator<SubscribedTeam> CREATOR = new Parcelable.Creator<SubscribedTeam>() {
        @Override
        public SubscribedTeam createFromParcel(Parcel in) {
            SubscribedTeam team = new SubscribedTeam();
            team.readFromParcel(in);
            return team;
        }

        @Override
        public SubscribedTeam[] newArray(int size) {
            return new SubscribedTeam[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(full_name);
        dest.writeString(short_name);
        dest.writeString(country);
        // Both logos are nested Parcelables, written in the same order they are read back.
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
        // The Logo class loader lets the Parcel create the nested logo objects.
        logo = in.readParcelable(Logo.class.getClassLoader());
        alternate_logo = in.readParcelable(Logo.class.getClassLoader());
        esport_full_name = in.readString();
    }

    @Override
    public String getAlertsTitle() {
        return "Team Alerts";
    }
}
