/*
 * Holds one team's totals for one League of Legends game (gold, kills, towers, dragons, barons and
 * inhibitors), plus URL arrays for its bans and picks. Each URL array is paired with a LolPickBan
 * array filled under that key, and the team is attached under team_url. Parcelling appends the six
 * counts and the two URL arrays after the superclass's data; the LolPickBan arrays and the team
 * are not written.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class LolTeamGameRecord extends TeamGameRecord {

    public int gold;
    public int kills;
    public int towers_destroyed;
    public int dragon_kills;
    public int baron_kills;
    public int inhibitors_destroyed;

    public String[] ban_urls;
    /**
     * Bans and picks both hold LolPickBan, so which array an entry sits in marks its role, and
     * each entry also carries its own selection_type.
     */
    @SideloadKey("ban_urls") public LolPickBan[] bans;
    public String[] pick_urls;
    @SideloadKey("pick_urls") public LolPickBan[] picks;
    @SideloadKey("team_url") public LolTeam team;

    public static final Creator<LolTeamGameRecord> CREATOR = new Creator<LolTeamGameRecord>() {
        @Override
        public LolTeamGameRecord createFromParcel(final Parcel in) {
            return (LolTeamGameRecord) new LolTeamGameRecord().initFields(in);
        }

        @Override
        public LolTeamGameRecord[] newArray(final int size) {
            return new LolTeamGameRecord[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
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
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        gold = in.readInt();
        kills = in.readInt();
        towers_destroyed = in.readInt();
        dragon_kills = in.readInt();
        baron_kills = in.readInt();
        inhibitors_destroyed = in.readInt();
        ban_urls = in.createStringArray();
        pick_urls = in.createStringArray();
    }

    @Override
    public LolTeam getTeam() {
        return team;
    }

    public LolPickBan[] getBans() {
        return bans;
    }

    public LolPickBan[] getPicks() {
        return picks;
    }
}
