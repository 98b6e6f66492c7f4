/*
 * A team for the hots content, with three sideloaded links: its players, all its standings and its
 * most recent standing. The getters override the base versions with hots return types. CREATOR
 * restores a team from a Parcel through initFields.
 */
package com.fenvedex.esports.content.hots.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.network.SideloadKey;

public class HotsTeam extends Team {

    @SideloadKey("player_urls")
    public HotsPlayer[] players;
    @SideloadKey("standing_urls")
    public HotsStanding[] standings;
    /**
     * Unlike the two arrays above, this is a single object tagged with one url key rather than a
     * list of urls.
     */
    @SideloadKey("recent_standing_url")
    public HotsStanding recent_standing;

    @Override
    public HotsStanding[] getStandings() {
        return standings;
    }

    @Override
    public HotsPlayer[] getPlayers() {
        return players;
    }

    @Override
    public HotsStanding getRecentStanding() {
        return recent_standing;
    }

    public static final Parcelable.Creator<HotsTeam> CREATOR = new Parcelable.Creator<HotsTeam>() {
        @Override
        public HotsTeam createFromParcel(Parcel in) {
            return (HotsTeam) new HotsTeam().initFields(in);
        }

        @Override
        public HotsTeam[] newArray(int size) {
            return new HotsTeam[size];
        }
    };
}
