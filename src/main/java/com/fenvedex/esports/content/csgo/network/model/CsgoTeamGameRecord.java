/*
 * Adds a team's kills, deaths and kill-death ratio for one game to the shared team record model,
 * with the team itself as a resolved link. The three numbers follow the superclass data in the
 * parcel.
 */
package com.fenvedex.esports.content.csgo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class CsgoTeamGameRecord extends TeamGameRecord {

    @SideloadKey("team_url")
    public CsgoTeam team;

    public int kills;
    public int deaths;
    public float kdr;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // readFromParcel reads kills, deaths and kdr in exactly this order. This differs from the
        // player record, which writes assists, then deaths, then kills.
        dest.writeInt(kills);
        dest.writeInt(deaths);
        dest.writeFloat(kdr);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        kills = in.readInt();
        deaths = in.readInt();
        kdr = in.readFloat();
    }

    @Override
    public CsgoTeam getTeam() {
        return team;
    }

    public static final Parcelable.Creator<CsgoTeamGameRecord> CREATOR = new Parcelable.Creator<CsgoTeamGameRecord>() {
        @Override
        public CsgoTeamGameRecord createFromParcel(Parcel source) {
            CsgoTeamGameRecord record = new CsgoTeamGameRecord();
            return (CsgoTeamGameRecord) record.initFields(source);
        }

        @Override
        public CsgoTeamGameRecord[] newArray(int size) {
            return new CsgoTeamGameRecord[size];
        }
    };
}
