/*
 * Abstract model that ties a lineup entry to its team, player and leaders through URL strings. It
 * parcels these after the base fields, and subclasses turn the URLs into objects.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class MatchLineup extends SideloadedModel {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(team_url);
        dest.writeString(player_url);
        dest.writeStringArray(leader_urls);
    }

    /**
     * Reads the three URL fields after the base class, in exactly the order writeToParcel wrote
     * them; reordering either side shifts every later value.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        team_url = in.readString();
        player_url = in.readString();
        leader_urls = in.createStringArray();
    }

    public String team_url;

    public String player_url;

    public String[] leader_urls;

    public abstract Team getTeam();

    public abstract Player getPlayer();

    public abstract Leader[] getLeaders();

}
