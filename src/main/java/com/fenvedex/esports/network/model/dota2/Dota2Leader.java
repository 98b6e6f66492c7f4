/*
 * Links a leader entry to a Dota 2 team and player through sideloaded fields. It parcels nothing
 * beyond its superclass, so these links are not written to the parcel by this class.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.Leader;
import com.fenvedex.network.SideloadKey;

public class Dota2Leader extends Leader {

    @SideloadKey("team_url")
    public Dota2Team team;

    @SideloadKey("player_url")
    public Dota2Player player;

    public Dota2Leader() {
        super();
    }

    public static final Parcelable.Creator<Dota2Leader> CREATOR = new Parcelable.Creator<Dota2Leader>() {
        @Override
        public Dota2Leader createFromParcel(Parcel in) {
            return (Dota2Leader) new Dota2Leader().initFields(in);
        }

        @Override
        public Dota2Leader[] newArray(int size) {
            return new Dota2Leader[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    /**
     * This override returns the resolved team as Dota2Team, which is null until the team_url link
     * has been filled.
     */
    @Override
    public Dota2Team getTeam() {
        return team;
    }

    @Override
    public Dota2Player getPlayer() {
        return player;
    }
}
