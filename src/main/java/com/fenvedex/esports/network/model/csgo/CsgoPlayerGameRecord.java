/*
 * Holds one player's stats for a game (assists, deaths, kills, kdr), with sideloaded links to the
 * match, the player's team, the opposing team and the player. Only the four stats are added to the
 * Parcel after the superclass data; the links are not written.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

public class CsgoPlayerGameRecord extends PlayerGameRecord {

    public static final Parcelable.Creator<CsgoPlayerGameRecord> CREATOR = new Parcelable.Creator<CsgoPlayerGameRecord>() {
        public CsgoPlayerGameRecord createFromParcel(Parcel in) { return (CsgoPlayerGameRecord) new CsgoPlayerGameRecord().initFields(in); }
        public CsgoPlayerGameRecord[] newArray(int size) { return new CsgoPlayerGameRecord[size]; }
    };

    public int assists;
    public int deaths;
    public int kills;
    /**
     * kdr is carried as its own value; this class never computes it from kills and deaths, so the
     * three can disagree if they arrive that way.
     */
    public float kdr;

    @SideloadKey("match_url")
    public CsgoMatch match;

    @SideloadKey("team_url")
    public CsgoTeam team;

    /**
     * vs_team has the same CsgoTeam type as team, so only the field tells the two sides apart.
     */
    @SideloadKey("vs_team_url")
    public CsgoTeam vs_team;

    @SideloadKey("player_url")
    public CsgoPlayer player;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order is assists, deaths, kills, kdr, which differs from CsgoTeamGameRecord's
        // kills-first order; each class only has to match its own readFromParcel.
        dest.writeInt(assists);
        dest.writeInt(deaths);
        dest.writeInt(kills);
        dest.writeFloat(kdr);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        assists = in.readInt();
        deaths = in.readInt();
        kills = in.readInt();
        kdr = in.readFloat();
    }

    public CsgoMatch getMatch() {
        return match;
    }

    public CsgoTeam getTeam() {
        return team;
    }

    public CsgoTeam getVsTeam() {
        return vs_team;
    }

    public CsgoPlayer getPlayer() {
        return player;
    }

}
