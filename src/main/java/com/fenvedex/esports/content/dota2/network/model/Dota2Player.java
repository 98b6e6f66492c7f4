/*
 * Dota 2 player that narrows the common Player's leader and team getters to Dota 2 types. It adds
 * no parceled state: both parcel methods only delegate, so leaders and team are not written by
 * this class.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.network.SideloadKey;

public class Dota2Player extends Player {

    /**
     * Filled against the leader_urls key and left null until set; getLeaders returns it as is.
     */
    @SideloadKey ("leader_urls")
    public Dota2Leader[] leaders;

    @SideloadKey ("team_url")
    public Dota2Team team;

    public static final Creator<Dota2Player> CREATOR = new Creator<Dota2Player>() {
        @Override
        public Dota2Player createFromParcel(Parcel in) {
            return (Dota2Player) new Dota2Player().initFields(in);
        }

        @Override
        public Dota2Player[] newArray(int size) {
            return new Dota2Player[size];
        }
    };

    public Dota2Player() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
