/*
 * Binds one lineup entry to its player, team and leaders through SideloadKey fields and returns
 * them through covariant overrides of the MatchLineup getters. The parcel overrides only delegate
 * to the superclass, so these overrides do not write the three resolved references.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.network.SideloadKey;

public class HotsMatchLineup extends MatchLineup {
    @SideloadKey("player_url")
    public HotsPlayer player;
    @SideloadKey("team_url")
    public HotsTeam team;

    /**
     * leader_urls is a list key, so the resolved value is an array of leaders rather than a single
     * one.
     */
    @SideloadKey("leader_urls")
    public HotsLeader[] leaders;

    public static final Creator<HotsMatchLineup> CREATOR = new Creator<HotsMatchLineup>() {
        public HotsMatchLineup createFromParcel(Parcel source) {
            return (HotsMatchLineup) new HotsMatchLineup().initFields(source);
        }

        public HotsMatchLineup[] newArray(int size) {
            return new HotsMatchLineup[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public HotsTeam getTeam() {
        return team;
    }

    @Override
    public HotsPlayer getPlayer() {
        return player;
    }

    @Override
    public HotsLeader[] getLeaders() {
        return leaders;
    }
}
