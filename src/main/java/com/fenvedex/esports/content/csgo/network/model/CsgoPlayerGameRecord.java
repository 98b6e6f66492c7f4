/*
 * Records one player's showing in a match against an opposing team, adding assists, deaths, kills
 * and a kill-death ratio to the shared record model. These four numbers are appended to the parcel
 * after the superclass data and are compared in equals. The team, opponent and match links are
 * only resolved fields exposed through getters.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

public class CsgoPlayerGameRecord extends PlayerGameRecord {

    @SideloadKey("team_url")
    public CsgoTeam team;
    @SideloadKey("vs_team_url")
    public CsgoTeam vs_team;
    @SideloadKey("player_url")
    public CsgoPlayer player;
    @SideloadKey("match_url")
    public CsgoMatch match;

    public int assists;
    public int deaths;
    public int kills;
    /**
     * Stored as given; nothing in this class computes it from kills and deaths.
     */
    public float kdr;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written in the same order readFromParcel reads them: assists, deaths, kills, kdr.
        dest.writeInt(assists);
        dest.writeInt(deaths);
        dest.writeInt(kills);
        dest.writeFloat(kdr);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        assists = in.readInt();
        deaths = in.readInt();
        kills = in.readInt();
        kdr = in.readFloat();
    }

    @Override
    public CsgoMatch getMatch() {
        return match;
    }

    @Override
    public CsgoTeam getTeam() {
        return team;
    }

    @Override
    public CsgoTeam getVsTeam() {
        return vs_team;
    }

    @Override
    public CsgoPlayer getPlayer() {
        return player;
    }

    /**
     * Two records are equal only if they have the exact same class, pass the superclass check, and
     * match on the four numbers and the player. The team, vs_team and match fields are not
     * compared. Float.compare treats two NaN ratios as equal but 0.0 and -0.0 as different.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CsgoPlayerGameRecord that = (CsgoPlayerGameRecord) o;

        if (assists != that.assists) return false;
        if (deaths != that.deaths) return false;
        if (kills != that.kills) return false;
        if (Float.compare(that.kdr, kdr) != 0) return false;
        return !(player != null ? !player.equals(that.player) : that.player != null);
    }

    public static final Parcelable.Creator<CsgoPlayerGameRecord> CREATOR = new Parcelable.Creator<CsgoPlayerGameRecord>() {

        @Override
        public CsgoPlayerGameRecord createFromParcel(Parcel source) {
            CsgoPlayerGameRecord record = new CsgoPlayerGameRecord();
            return (CsgoPlayerGameRecord) record.initFields(source);
        }

        @Override
        public CsgoPlayerGameRecord[] newArray(int size) {
            return new CsgoPlayerGameRecord[size];
        }
    };
}
