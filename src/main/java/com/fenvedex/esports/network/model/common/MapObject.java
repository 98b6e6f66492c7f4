/*
 * Abstract sideloaded map marker with a boolean status, a type, an integer x and y position, a
 * lane, and URLs for its team and player game record; subclasses resolve those two links. The
 * boolean goes through the base class helpers, and all fields are parcelled in one order that read
 * and write must share.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.model.SideloadedModel;

public abstract class MapObject extends SideloadedModel {
    public boolean status;
    public String type;
    public int x;
    public int y;
    public String lane;
    public String team_url;
    public String player_game_record_url;

    public abstract Team getTeam();

    public abstract PlayerGameRecord getPlayerGameRecord();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        writeBooleanToParcel(dest, status);
        dest.writeString(type);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeString(lane);
        dest.writeString(team_url);
        dest.writeString(player_game_record_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        status = readBooleanFromParcel(in);
        type = in.readString();
        x = in.readInt();
        y = in.readInt();
        lane = in.readString();
        team_url = in.readString();
        player_game_record_url = in.readString();
    }
}
