/*
 * Types a match lineup's player, team and leaders as Lol models filled under their sideload keys,
 * returning them through covariant overrides of the base getters. Parcel reading and writing defer
 * fully to the base class. The creator restores instances through the inherited initFields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.network.SideloadKey;

public class LolMatchLineup extends MatchLineup {

    @SideloadKey("player_url")
    public LolPlayer player;

    @SideloadKey("team_url")
    public LolTeam team;

    /**
     * This array comes from the leader_urls key and may be null if nothing was filled. getLeaders
     * returns this same array instance.
     */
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

    @Override public void writeToParcel(Parcel dest, int flags) { super.writeToParcel(dest, flags); }
    @Override protected void readFromParcel(Parcel in) { super.readFromParcel(in); }

    public static final Creator<LolMatchLineup> CREATOR = new Creator<LolMatchLineup>() {
        @Override
        public LolMatchLineup createFromParcel(Parcel in) {
            return (LolMatchLineup) new LolMatchLineup().initFields(in);
        }

        @Override
        public LolMatchLineup[] newArray(int size) {
            return new LolMatchLineup[size];
        }
    };
}
