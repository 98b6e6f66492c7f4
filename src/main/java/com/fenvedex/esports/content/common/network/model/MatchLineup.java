/*
 * Models one lineup entry linking a team URL, a player URL and leader URLs; it parcels these three
 * after the superclass's fields, leaves object resolution to subclasses, and compares by those
 * URLs.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

import java.util.Arrays;

public abstract class MatchLineup extends SideloadedModel {

    public String team_url;
    public String player_url;
    public String[] leader_urls;

    /**
     * Write order must match readFromParcel, with the superclass's fields first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(team_url);
        dest.writeString(player_url);
        dest.writeStringArray(leader_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        team_url = in.readString();
        player_url = in.readString();
        leader_urls = in.createStringArray();
    }

    public abstract Team getTeam();
    public abstract Player getPlayer();
    public abstract Leader[] getLeaders();

    /**
     * Uses instanceof rather than getClass, so lineups of different subclasses can be equal.
     * Arrays.equals treats two null leader_urls arrays as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MatchLineup)) return false;
        if (!super.equals(o)) return false;

        MatchLineup that = (MatchLineup) o;

        if (team_url != null ? !team_url.equals(that.team_url) : that.team_url != null)
            return false;
        if (player_url != null ? !player_url.equals(that.player_url) : that.player_url != null)
            return false;
        return Arrays.equals(leader_urls, that.leader_urls);

    }

}
