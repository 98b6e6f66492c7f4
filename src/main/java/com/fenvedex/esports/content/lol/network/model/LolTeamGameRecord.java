/*
 * Holds one team's result in a single game: totals for kills, towers, dragons, barons, inhibitors
 * and gold, the team itself, and its picks and bans. Parcelling writes the counters and the pick
 * and ban URL lists after the parent's fields. The team and the resolved pick and ban objects are
 * sideloaded from the keys in the annotations.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class LolTeamGameRecord extends TeamGameRecord {

    @SideloadKey("team_url")
    public LolTeam team;

    public int kills;
    public int towers_destroyed;
    public int dragon_kills;
    public int baron_kills;
    public int inhibitors_destroyed;
    public int gold;

    @SideloadKey("ban_urls")
    public LolPickBan[] bans;
    /**
     * The raw URL lists sit beside the resolved arrays, and only these lists go into the parcel.
     */
    public String[] ban_urls;

    @SideloadKey("pick_urls")
    public LolPickBan[] picks;
    public String[] pick_urls;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order starts with gold rather than with kills as the fields are declared;
        // readFromParcel mirrors this order, so both methods must change together.
        dest.writeInt(gold);
        dest.writeInt(kills);
        dest.writeInt(towers_destroyed);
        dest.writeInt(dragon_kills);
        dest.writeInt(baron_kills);
        dest.writeInt(inhibitors_destroyed);
        dest.writeStringArray(ban_urls);
        dest.writeStringArray(pick_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        gold = in.readInt();
        kills = in.readInt();
        towers_destroyed = in.readInt();
        dragon_kills = in.readInt();
        baron_kills = in.readInt();
        inhibitors_destroyed = in.readInt();
        // createStringArray rebuilds each array written by writeStringArray and gives back null
        // when null was written.
        ban_urls = in.createStringArray();
        pick_urls = in.createStringArray();
    }

    @Override
    public LolTeam getTeam() {
        return team;
    }

    public static final Creator<LolTeamGameRecord> CREATOR = new Creator<LolTeamGameRecord>() {
        @Override
        public LolTeamGameRecord createFromParcel(Parcel p) {
            return (LolTeamGameRecord) new LolTeamGameRecord().initFields(p);
        }

        @Override
        public LolTeamGameRecord[] newArray(int size) {
            return new LolTeamGameRecord[size];
        }
    };

    public LolPickBan[] getBans() {
        return bans;
    }

    public LolPickBan[] getPicks() {
        return picks;
    }
}
