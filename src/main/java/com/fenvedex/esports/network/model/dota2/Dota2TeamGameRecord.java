/*
 * Holds one team's per-game counters as seven ints, plus the team resolved through team_url. The
 * seven ints are appended to the parcel after the superclass data and are read back in the same
 * order. These overrides do not write the team object.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class Dota2TeamGameRecord extends TeamGameRecord {
    @SideloadKey("team_url")
    public Dota2Team team;
    public int gold;
    public int kills;
    public int towers_destroyed;
    public int barracks_destroyed;
    public int roshan_kills;
    public int aegis_obtained;
    public int cheese_obtained;

    public static final Parcelable.Creator<Dota2TeamGameRecord> CREATOR = new Parcelable.Creator<Dota2TeamGameRecord>() {
        public Dota2TeamGameRecord createFromParcel(Parcel source) {
            return (Dota2TeamGameRecord) new Dota2TeamGameRecord().initFields(source);
        }

        public Dota2TeamGameRecord[] newArray(int size) {
            return new Dota2TeamGameRecord[size];
        }
    };

    /**
     * All seven values are untagged ints, so swapping two writes here without swapping the
     * matching reads would silently exchange those counters.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeInt(gold);
        out.writeInt(kills);
        out.writeInt(towers_destroyed);
        out.writeInt(barracks_destroyed);
        out.writeInt(roshan_kills);
        out.writeInt(aegis_obtained);
        out.writeInt(cheese_obtained);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        gold = in.readInt();
        kills = in.readInt();
        towers_destroyed = in.readInt();
        barracks_destroyed = in.readInt();
        roshan_kills = in.readInt();
        aegis_obtained = in.readInt();
        cheese_obtained = in.readInt();
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }
}
