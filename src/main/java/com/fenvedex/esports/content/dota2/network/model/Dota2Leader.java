/*
 * One leader entry for Dota 2, linking a player and a team filled from the player_url and team_url
 * keys and returned by typed getters. Its parcel methods only delegate to the parent, so neither
 * object is written here, and CREATOR rebuilds instances through initFields on a fresh object.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class Dota2Leader extends Leader {

    // getPlayer returns this field, narrowing the parent's return type to Dota2Player.
    @SideloadKey("player_url") public Dota2Player player;

    @SideloadKey("team_url") public Dota2Team team;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public Dota2Team getTeam() {return this.team;}

    @Override
    public Dota2Player getPlayer() {return this.player;}

    public static final Parcelable.Creator<Dota2Leader> CREATOR = new Parcelable.Creator<Dota2Leader>() {
        @Override
        public Dota2Leader createFromParcel(final Parcel source) {
            return (Dota2Leader) new Dota2Leader().initFields(source);
        }

        @Override
        public Dota2Leader[] newArray(final int size) {return new Dota2Leader[size];}
    };
}
