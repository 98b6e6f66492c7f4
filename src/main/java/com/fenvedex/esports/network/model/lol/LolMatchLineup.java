/*
 * Lol match lineup entry linking a team, a player and an array of leaders through sideload-tagged
 * fields, returned by covariant overrides of MatchLineup's getters.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.MatchLineup;
import com.fenvedex.network.SideloadKey;

public class LolMatchLineup extends MatchLineup {
    @SideloadKey("team_url")
    public LolTeam team;

    @SideloadKey("player_url")
    public LolPlayer player;

    @SideloadKey("leader_urls")
    public LolLeader[] leaders;

    @Override
    public LolTeam getTeam() {
        return team;
    }

    @Override
    public LolPlayer getPlayer() {
        return player;
    }

    @Override
    public LolLeader[] getLeaders() {
        return leaders;
    }

    /**
     * Only delegates; any field added here needs a paired write and read in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<LolMatchLineup> CREATOR = new Parcelable.Creator<LolMatchLineup>() {
        // Creates an empty lineup filled by the inherited initFields; the cast assumes that call
        // returns the same object.
        public LolMatchLineup createFromParcel(Parcel in) {
            return (LolMatchLineup) new LolMatchLineup().initFields(in);
        }

        public LolMatchLineup[] newArray(int size) {
            return new LolMatchLineup[size];
        }
    };
}
