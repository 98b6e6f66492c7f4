/*
 * Ties a lineup entry to a team, a player and that player's leader entries through sideloaded
 * keys, and returns each of them with its Dota 2 subtype.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.MatchLineup;
import com.fenvedex.network.SideloadKey;

public class Dota2MatchLineup extends MatchLineup {

    @SideloadKey("team_url")
    public Dota2Team team;

    @SideloadKey("player_url")
    public Dota2Player player;

    @SideloadKey("leader_urls")
    public Dota2Leader[] leaders;

    public Dota2MatchLineup() {
        super();
    }

    public static final Parcelable.Creator<Dota2MatchLineup> CREATOR = new Parcelable.Creator<Dota2MatchLineup>() {
        @Override
        public Dota2MatchLineup createFromParcel(Parcel in) {
            return (Dota2MatchLineup) new Dota2MatchLineup().initFields(in);
        }

        @Override
        public Dota2MatchLineup[] newArray(int size) {
            return new Dota2MatchLineup[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the superclass data, so the team, player and leaders links are not parceled
        // by this class; readFromParcel reads nothing extra so the two stay in step.
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }

    @Override
    public Dota2Player getPlayer() {
        return player;
    }

    @Override
    public Dota2Leader[] getLeaders() {
        return leaders;
    }

}
