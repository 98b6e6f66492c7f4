/*
 * Links a player to a team and to leader entries through sideloaded keys, and leaves parceling
 * entirely to the superclass.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.network.SideloadKey;

public class Dota2Player extends Player {

    @SideloadKey("team_url")
    public Dota2Team team;

    @SideloadKey("leader_urls")
    public Dota2Leader[] leaders;

    public Dota2Player() {
        super();
    }

    public static final Parcelable.Creator<Dota2Player> CREATOR = new Parcelable.Creator<Dota2Player>() {
        @Override
        public Dota2Player createFromParcel(Parcel in) {
            return (Dota2Player) new Dota2Player().initFields(in);
        }

        @Override
        public Dota2Player[] newArray(int size) {
            return new Dota2Player[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nothing is added after the superclass data, so the team and leaders links are not
        // written here, and readFromParcel matches this by reading nothing extra.
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Leader[] getLeaders() {
        return leaders;
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }
}
