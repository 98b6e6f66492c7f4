/*
 * Followable snapshot of a player, with in-game name, position, real name, headshot and esport
 * name. Two snapshots count as equal when their in-game and real names match. hashCode uses the
 * same two fields, so the snapshots behave consistently as map keys or set members.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fenvedex.esports.network.FollowableModel;

public class PlayerSnapshot extends FollowableModel {
    public String in_game_name;
    public String position;
    public String real_life_name;
    public Headshot headshot;
    public String esport_full_name;

    public static final Parcelable.Creator<PlayerSnapshot> CREATOR = new Parcelable.Creator<PlayerSnapshot>() {
        @Override
        public PlayerSnapshot createFromParcel(final Parcel source) {
            final PlayerSnapshot ret = new PlayerSnapshot();
            ret.initFields(source);
            return ret;
        }

        @Override
        public PlayerSnapshot[] newArray(final int size) {
            return new PlayerSnapshot[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(in_game_name);
        dest.writeString(position);
        dest.writeString(real_life_name);
        dest.writeParcelable(headshot, flags);
        dest.writeString(esport_full_name);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
        in_game_name = source.readString();
        position = source.readString();
        real_life_name = source.readString();
        headshot = source.readParcelable(Logo.class.getClassLoader());
        esport_full_name = source.readString();
    }

    @Override
    public String getAlertsTitle(Context context) {
        return "Player Alerts";
    }

    @Override
    public boolean canSubscribeNow() {
        return true;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == null) return false;
        // An exact class match is required, so a subclass instance never equals a PlayerSnapshot.
        if (getClass() != o.getClass()) return false;

        final PlayerSnapshot player = (PlayerSnapshot) o;
        // TextUtils.equals treats two nulls as equal; position, headshot and esport name play no
        // part.
        return  TextUtils.equals(in_game_name, player.in_game_name)
                && TextUtils.equals(real_life_name, player.real_life_name);
    }

    @Override
    public int hashCode() {
        // Starts at 7 and folds in each name with multiplier 31, counting null as 0; with both
        // names null the result is 7 * 31 * 31 = 6727.
        int ret = 7;
        ret = ret * 31 + (in_game_name != null ? in_game_name.hashCode() : 0);
        ret = ret * 31 + (real_life_name != null ? real_life_name.hashCode() : 0);
        return ret;
    }
}
