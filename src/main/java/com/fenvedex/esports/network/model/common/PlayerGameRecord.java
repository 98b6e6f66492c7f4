/*
 * Abstract record of one player's game, holding the URLs of the match, the player's team, the
 * opposing team and the player, which subclasses resolve into objects.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class PlayerGameRecord extends SideloadedModel {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(match_url);
        dest.writeString(team_url);
        dest.writeString(vs_team_url);
        dest.writeString(player_url);
    }

    /**
     * The four URLs are read back in write order. team_url and vs_team_url are both strings, so
     * swapping them would go unnoticed at runtime.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        match_url = in.readString();
        team_url = in.readString();
        vs_team_url = in.readString();
        player_url = in.readString();
    }

    public String match_url;

    public String team_url;

    public String vs_team_url;

    public String player_url;

    public abstract Match getMatch();

    public abstract Team getTeam();

    public abstract Team getVsTeam();

    public abstract Player getPlayer();

}
