/*
 * Abstract followable player model holding profile data, a headshot, and URLs to the player's team
 * and leaders. writeToParcel and readFromParcel mirror each other field for field after the base
 * class's fields, and subclasses turn the URLs into Team and Leader objects. Alerts are always
 * available, under a fixed title.
 */
package com.fenvedex.esports.network.model.common;

import android.content.Context;
import android.os.Parcel;

import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.FollowableModel;

import java.util.Date;

public abstract class Player extends FollowableModel {

    /**
     * This field order is a contract with readFromParcel. Parcel values carry no names, so any
     * added field must go at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(in_game_name);
        dest.writeString(position);
        dest.writeString(real_life_name);
        writeBooleanToParcel(dest, starter);
        dest.writeString(birth_place);
        writeDateToParcel(dest, birth_date);
        writeDateToParcel(dest, contract_end);
        dest.writeInt(age);
        dest.writeParcelable(headshot, flags);
        dest.writeStringArray(leader_urls);
        dest.writeString(team_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        in_game_name = in.readString();
        position = in.readString();
        real_life_name = in.readString();
        starter = readBooleanFromParcel(in);
        birth_place = in.readString();
        birth_date = readDateFromParcel(in);
        contract_end = readDateFromParcel(in);
        age = in.readInt();
        headshot = in.readParcelable(Logo.class.getClassLoader());
        leader_urls = in.createStringArray();
        team_url = in.readString();
    }

    /**
     * Returns a fixed English title; the context argument is not used.
     */
    @Override
    public String getAlertsTitle(Context context) {
        return "Player Alerts";
    }

    /**
     * Always true, so a player can be subscribed to at any time.
     */
    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    public String in_game_name;

    public String position;

    public String real_life_name;

    public boolean starter;

    public String birth_place;

    public Date birth_date;

    public Date contract_end;

    public int age;

    public Headshot headshot;

    public String[] leader_urls;

    public String team_url;

    public abstract Team getTeam();

    public abstract Leader[] getLeaders();

}
