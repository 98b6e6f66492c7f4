/*
 * Specializes the shared team model with all of the team's standings, its most recent standing and
 * its players, each returned through a base getter with this game's types. Parceling only
 * delegates to the superclass, so this class writes none of these links.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.network.SideloadKey;

public class CsgoTeam extends Team {

    @SideloadKey("standing_urls")
    public CsgoStanding[] standings;
    @SideloadKey("recent_standing_url")
    public CsgoStanding recent_standing;
    @SideloadKey("player_urls")
    public CsgoPlayer[] players;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
    }

    @Override
    public CsgoStanding[] getStandings() {
        return standings;
    }

    @Override
    public CsgoPlayer[] getPlayers() {
        return players;
    }

    @Override
    public CsgoStanding getRecentStanding() {
        return recent_standing;
    }

    public static final Parcelable.Creator<CsgoTeam> CREATOR = new Parcelable.Creator<CsgoTeam>() {

        @Override
        public CsgoTeam createFromParcel(Parcel source) {
            CsgoTeam team = new CsgoTeam();
            return (CsgoTeam) team.initFields(source);
        }

        @Override
        public CsgoTeam[] newArray(int size) {
            return new CsgoTeam[size];
        }
    };
}
