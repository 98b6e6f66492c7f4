/*
 * Specialises the shared Standing model for League of Legends by attaching the standing's team
 * under the team_url key and returning it as a LolTeam through a covariant getter.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.Standing;
import com.fenvedex.network.SideloadKey;

public class LolStanding extends Standing {

    @SideloadKey("team_url")
    public LolTeam team;

    public static final Creator<LolStanding> CREATOR = new Creator<LolStanding>() {
        @Override
        public LolStanding createFromParcel(final Parcel in) {
            return (LolStanding) new LolStanding().initFields(in);
        }

        @Override
        public LolStanding[] newArray(final int size) {
            return new LolStanding[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public LolTeam getTeam() {
        return team;
    }
}
