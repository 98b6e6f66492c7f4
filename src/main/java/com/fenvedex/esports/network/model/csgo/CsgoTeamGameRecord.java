/*
 * Holds a team's kills, deaths and kdr for one game plus a sideloaded team link. The three stats
 * are added to the Parcel after TeamGameRecord's data.
 */
package com.fenvedex.esports.network.model.csgo;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class CsgoTeamGameRecord extends TeamGameRecord {

    public static final Parcelable.Creator<CsgoTeamGameRecord> CREATOR = new Parcelable.Creator<CsgoTeamGameRecord>() {
        public CsgoTeamGameRecord createFromParcel(Parcel in) { return (CsgoTeamGameRecord) new CsgoTeamGameRecord().initFields(in); }
        public CsgoTeamGameRecord[] newArray(int size) { return new CsgoTeamGameRecord[size]; }
    };

    /**
     * team is not written to the Parcel by this class.
     */
    @SideloadKey("team_url")
    public CsgoTeam team;

    public int deaths;
    public int kills;
    public float kdr;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Kills are written before deaths, the reverse of the order they are declared in.
        // readFromParcel also reads kills first, so changing only one side would swap the two
        // counts.
        dest.writeInt(kills);
        dest.writeInt(deaths);
        dest.writeFloat(kdr);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        kills = in.readInt();
        deaths = in.readInt();
        kdr = in.readFloat();
    }

    public CsgoTeam getTeam() {
        return team;
    }

}
