/*
 * Per-team Dota 2 game statistics layered on the common TeamGameRecord: counters for gold, kills,
 * objectives and items, plus URL lists for bans and picks. The counters and URL arrays are
 * parceled after the base fields in a fixed order. The team, bans and picks objects are reached
 * only through their SideloadKey fields.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.TeamGameRecord;
import com.fenvedex.network.SideloadKey;

public class Dota2TeamGameRecord extends TeamGameRecord {

    public int gold;
    public int kills;
    public int towers_destroyed;
    public int barracks_destroyed;
    public int roshan_kills;
    public int aegis_obtained;
    public int cheese_obtained;
    /**
     * Each URL array pairs with the Dota2PickBan array of the same key below. writeStringArray
     * writes a null array, and createStringArray reads it back as null.
     */
    public String[] ban_urls;
    public String[] pick_urls;
    @SideloadKey("team_url")
    public Dota2Team team;
    @SideloadKey("ban_urls")
    public Dota2PickBan[] bans;
    @SideloadKey("pick_urls")
    public Dota2PickBan[] picks;

    public static final Creator<Dota2TeamGameRecord> CREATOR = new Creator<Dota2TeamGameRecord>() {
        @Override
        public Dota2TeamGameRecord createFromParcel(Parcel in) {
            return (Dota2TeamGameRecord) new Dota2TeamGameRecord().initFields(in);
        }

        @Override
        public Dota2TeamGameRecord[] newArray(int size) {
            return new Dota2TeamGameRecord[size];
        }
    };

    public Dota2TeamGameRecord() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(gold);
        dest.writeInt(kills);
        dest.writeInt(towers_destroyed);
        dest.writeInt(barracks_destroyed);
        dest.writeInt(roshan_kills);
        dest.writeInt(aegis_obtained);
        dest.writeInt(cheese_obtained);
        dest.writeStringArray(ban_urls);
        dest.writeStringArray(pick_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Must mirror writeToParcel, seven ints then the ban and pick arrays, because Parcel reads
        // by position.
        super.readFromParcel(in);
        gold = in.readInt();
        kills = in.readInt();
        towers_destroyed = in.readInt();
        barracks_destroyed = in.readInt();
        roshan_kills = in.readInt();
        aegis_obtained = in.readInt();
        cheese_obtained = in.readInt();
        ban_urls = in.createStringArray();
        pick_urls = in.createStringArray();
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }
}
