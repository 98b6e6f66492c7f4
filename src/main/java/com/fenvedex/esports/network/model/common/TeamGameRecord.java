/*
 * Abstract per-team game record that parcels only its team URL after the base fields; subclasses
 * resolve that URL into a Team.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class TeamGameRecord extends SideloadedModel {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(team_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        team_url = in.readString();
    }

    public String team_url;

    public abstract Team getTeam();

}
