/*
 * Per-player record for one Hots game, holding plain stat fields, two URL strings, and model
 * fields tagged with sideload keys for the match, both teams, the player, the battleground and the
 * hero. The getters return the tagged fields, four of them as covariant overrides of
 * PlayerGameRecord. writeToParcel and readFromParcel extend the inherited parcel layout with the
 * stat and URL fields in one fixed order.
 */
package com.fenvedex.esports.network.model.hots;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

public class HotsPlayerGameRecord extends PlayerGameRecord {
    public String deaths;
    public String takedowns;
    /**
     * These four are boxed, so a value can stay null. They go through the inherited Integer parcel
     * helpers because writeInt on a null Integer would throw when unboxing.
     */
    public Integer siege_damage;
    public Integer hero_damage;
    public Integer role;
    public Integer xp_contribution;
    /**
     * These two strings have the same names as the sideload keys on the battleground and hero
     * fields below.
     */
    public String battleground_url;
    public String hero_url;

    @SideloadKey("match_url")
    public HotsMatch match;

    @SideloadKey("team_url")
    public HotsTeam team;

    @SideloadKey("vs_team_url")
    public HotsTeam vs_team;

    @SideloadKey("player_url")
    public HotsPlayer player;

    @SideloadKey("battleground_url")
    public HotsBattleground battleground;

    @SideloadKey("hero_url")
    public HotsHero hero;

    @Override
    public HotsMatch getMatch() {
        return match;
    }

    @Override
    public HotsTeam getTeam() {
        return team;
    }

    @Override
    public HotsTeam getVsTeam() {
        return vs_team;
    }

    @Override
    public HotsPlayer getPlayer() {
        return player;
    }

    public HotsBattleground getBattleground() {
        return battleground;
    }

    public HotsHero getHero() {
        return hero;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here: two strings, then the four Integers, then the two URLs.
        // readFromParcel must read them in exactly this sequence after super.
        super.writeToParcel(dest, flags);
        dest.writeString(deaths);
        dest.writeString(takedowns);
        writeIntegerToParcel(dest, siege_damage);
        writeIntegerToParcel(dest, hero_damage);
        writeIntegerToParcel(dest, role);
        writeIntegerToParcel(dest, xp_contribution);
        dest.writeString(battleground_url);
        dest.writeString(hero_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        deaths = in.readString();
        takedowns = in.readString();
        siege_damage = readIntegerFromParcel(in);
        hero_damage = readIntegerFromParcel(in);
        role = readIntegerFromParcel(in);
        xp_contribution = readIntegerFromParcel(in);
        battleground_url = in.readString();
        hero_url = in.readString();
    }

    public static final Parcelable.Creator<HotsPlayerGameRecord> CREATOR = new Parcelable.Creator<HotsPlayerGameRecord>() {
        public HotsPlayerGameRecord createFromParcel(Parcel in) {
            return (HotsPlayerGameRecord) new HotsPlayerGameRecord().initFields(in);
        }

        public HotsPlayerGameRecord[] newArray(int size) {
            return new HotsPlayerGameRecord[size];
        }
    };
}
