/*
 * One player's place in a Dota 2 match lineup, linking a player, a team and an array of leaders,
 * each filled from its sideload url key and returned by a getter that narrows the parent's type.
 * Parcel methods only delegate to the parent, and CREATOR rebuilds through initFields on a fresh
 * instance.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.MatchLineup;
import com.fenvedex.network.SideloadKey;

@SuppressWarnings({"WeakerAccess", "unused", "FieldCanBeLocal"})
public class Dota2MatchLineup extends MatchLineup {

    @SideloadKey("player_url") public Dota2Player player;

    @SideloadKey("team_url") public Dota2Team team;

    // getLeaders returns this array as it stands, so it is null until filled.
    @SideloadKey("leader_urls") public Dota2Leader[] leaders;

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);
    }

    @Override
    public Dota2Team getTeam() {return this.team;}

    @Override
    public Dota2Player getPlayer() {return this.player;}

    @Override
    public Dota2Leader[] getLeaders() {return this.leaders;}

    public static final Parcelable.Creator<Dota2MatchLineup> CREATOR = new Parcelable.Creator<Dota2MatchLineup>() {
        @Override
        public Dota2MatchLineup createFromParcel(final Parcel source) {
            return (Dota2MatchLineup) new Dota2MatchLineup().initFields(source);
        }

        @Override
        public Dota2MatchLineup[] newArray(final int size) {return new Dota2MatchLineup[size];}
    };
}
