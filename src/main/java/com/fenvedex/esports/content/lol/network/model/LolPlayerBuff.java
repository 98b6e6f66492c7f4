/*
 * Holds a buff applied to a player at a point in the game: minutes, seconds and a time string. The
 * buff and the player game record are kept both as URL strings and as sideloaded objects. The
 * parcel carries the two ints, the time and the two URLs, in that order.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.network.BaseModel;
import com.fenvedex.network.SideloadKey;

public class LolPlayerBuff extends BaseModel {

    /**
     * minutes, seconds and time are stored separately, and nothing here derives one from the
     * others.
     */
    public int minutes;
    public int seconds;
    public String time;

    public String buff_url;
    @SideloadKey("buff_url")
    public LolBuff buff;

    public String player_game_record_url;
    @SideloadKey("player_game_record_url")
    public LolPlayerGameRecord player_game_record;

    /**
     * The resolved buff and player_game_record objects are not written here, and readFromParcel
     * restores only their URLs.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(minutes);
        dest.writeInt(seconds);
        dest.writeString(time);
        dest.writeString(buff_url);
        dest.writeString(player_game_record_url);
    }

    @Override protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        minutes = in.readInt();
        seconds = in.readInt();
        time = in.readString();
        buff_url = in.readString();
        player_game_record_url = in.readString();
    }

    public static final Creator<LolPlayerBuff> CREATOR = new Creator<LolPlayerBuff>() {
        public LolPlayerBuff createFromParcel(Parcel in) {
            return (LolPlayerBuff) new LolPlayerBuff().initFields(in);
        }

        public LolPlayerBuff[] newArray(int size) {
            return new LolPlayerBuff[size];
        }
    };
}
