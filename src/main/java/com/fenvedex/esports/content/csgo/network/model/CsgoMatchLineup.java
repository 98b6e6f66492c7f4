/*
 * Ties a player to a team and that player's leaders for one match, narrowing the shared lineup
 * model's getters to this game's player, team and leader types. Parceling only delegates to the
 * superclass, so this class does not write these resolved links.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.network.SideloadKey;

public class CsgoMatchLineup extends MatchLineup {

    @SideloadKey("player_url")
    public CsgoPlayer player;
    @SideloadKey("team_url")
    public CsgoTeam team;
    @SideloadKey("leader_urls")
    public CsgoLeader[] leaders;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public CsgoTeam getTeam() {
        return team;
    }

    @Override
    public CsgoPlayer getPlayer() {
        return player;
    }

    @Override
    public CsgoLeader[] getLeaders() {
        return leaders;
    }

    public static final Parcelable.Creator<CsgoMatchLineup> CREATOR = new Parcelable.Creator<CsgoMatchLineup>() {
        @Override
        public CsgoMatchLineup createFromParcel(Parcel in) {
            CsgoMatchLineup lineup = new CsgoMatchLineup();
            // The result of initFields is cast back to this type, so it must return a
            // CsgoMatchLineup or the cast throws a ClassCastException.
            return (CsgoMatchLineup) lineup.initFields(in);
        }

        @Override
        public CsgoMatchLineup[] newArray(int size) {
            return new CsgoMatchLineup[size];
        }
    };
}
