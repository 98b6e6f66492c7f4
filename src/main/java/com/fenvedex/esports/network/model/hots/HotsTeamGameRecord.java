/*
 * Per-team record for one Hots game: three int counters plus a team tagged with the team_url
 * sideload key. The counters are appended after the inherited parcel data and read back in the
 * same order.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class HotsTeamGameRecord extends TeamGameRecord {
    /**
     * These are primitive ints, so an unset value is 0 rather than null, unlike the boxed stats on
     * the player record.
     */
    public int kills;
    public int level;
    public int forts_remaining;

    @SideloadKey("team_url")
    public HotsTeam team;

    @Override
    public HotsTeam getTeam() {
        return team;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(kills);
        dest.writeInt(level);
        dest.writeInt(forts_remaining);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        kills = in.readInt();
        level = in.readInt();
        forts_remaining = in.readInt();
    }

    public static final Parcelable.Creator<HotsTeamGameRecord> CREATOR = new Parcelable.Creator<HotsTeamGameRecord>() {
        public HotsTeamGameRecord createFromParcel(Parcel in) {
            return (HotsTeamGameRecord) new HotsTeamGameRecord().initFields(in);
        }

        public HotsTeamGameRecord[] newArray(int size) {
            return new HotsTeamGameRecord[size];
        }
    };
}
