/*
 * Followable player model holding the names, position, headshot and esport of a followed player,
 * parcelled so it can pass between Android components.
 */
package com.fenvedex.esports.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.network.model.FollowableModel;

public class SubscribedPlayer extends FollowableModel {

    public String in_game_name;
    public String position;
    public String real_life_name;
    public Headshot headshot;
    public String esport_full_name;

    public static final Parcelable.Creator<SubscribedPlayer> CREATOR = new Parcelable.Creator<SubscribedPlayer>() {
        @Override
        public SubscribedPlayer createFromParcel(Parcel in) {
            return (SubscribedPlayer) new SubscribedPlayer().initFields(in);
        }

        @Override
        public SubscribedPlayer[] newArray(int size) {
            return new SubscribedPlayer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(in_game_name);
        dest.writeString(position);
        dest.writeString(real_life_name);
        // The headshot is written as a nested Parcelable with the same flags and read back with
        // readParcelable.
        dest.writeParcelable(headshot, flags);
        dest.writeString(esport_full_name);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        // The read order mirrors writeToParcel exactly, with the superclass data first.
        in_game_name = in.readString();
        position = in.readString();
        real_life_name = in.readString();
        headshot = in.readParcelable(Logo.class.getClassLoader());
        esport_full_name = in.readString();
    }

    @Override
    public String getAlertsTitle() {
        return "Player Alerts";
    }
}
