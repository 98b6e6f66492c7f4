/*
 * Links one leader entry to its player and team through SideloadKey fields and returns them
 * through covariant overrides of the Leader getters. The parcel overrides only delegate to Leader,
 * so this class writes neither resolved reference. The CREATOR still yields this subtype by
 * filling a new instance through the inherited initFields.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Leader;
import com.fenvedex.network.SideloadKey;

public class HotsLeader extends Leader {
    @SideloadKey("player_url")
    public HotsPlayer player;

    @SideloadKey("team_url")
    public HotsTeam team;

    public static final Creator<HotsLeader> CREATOR = new Creator<HotsLeader>() {
        public HotsLeader createFromParcel(Parcel source) {
            return (HotsLeader) new HotsLeader().initFields(source);
        }

        public HotsLeader[] newArray(int size) {
            return new HotsLeader[size];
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
}
