/*
 * Abstract sideloaded ban record holding a ban number and a team URL; subclasses resolve the Team,
 * and only the number and URL are parcelled, in that order.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class GameBan extends SideloadedModel {
    public int ban_number;
    public String team_url;

    public abstract Team getTeam();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(ban_number);
        dest.writeString(team_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        ban_number = in.readInt();
        team_url = in.readString();
    }
}
