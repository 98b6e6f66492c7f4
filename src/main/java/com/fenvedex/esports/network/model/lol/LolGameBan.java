/*
 * League of Legends ban entry built on GameBan. It narrows getTeam to a LolTeam and adds a
 * champion with its URL. Only champion_url is added to the parcel, after the fields the superclass
 * writes.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.GameBan;
import com.fenvedex.network.model.SideloadKey;

public class LolGameBan extends GameBan {

    @Override
    public LolTeam getTeam() {
        return team;
    }

    public LolChampion getChampion() {
        return champion;
    }

    @SideloadKey("team_url")
    public LolTeam team;

    public String champion_url;

    /**
     * Linked through the champion_url key. The parcel code here carries just the URL string, not
     * this object.
     */
    @SideloadKey("champion_url")
    public LolChampion champion;


    public static final Parcelable.Creator<LolGameBan> CREATOR = new Parcelable.Creator<LolGameBan>() {
        @Override
        public LolGameBan createFromParcel(Parcel in) {
            return (LolGameBan) new LolGameBan().initFields(in);
        }

        @Override
        public LolGameBan[] newArray(int size) {
            return new LolGameBan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // readFromParcel reads this back right after super's fields. The write and read order must
        // match, or every later value is read from the wrong place.
        dest.writeString(champion_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.champion_url = in.readString();
    }

}
