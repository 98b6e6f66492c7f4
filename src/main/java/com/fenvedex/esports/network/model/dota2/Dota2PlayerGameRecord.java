/*
 * Holds one player's state in one game: kill, death and assist counts, gold and level, slot,
 * timers, flags, farm counts, and links to the match, teams, player, heroes, item slots and
 * ability levels. Heroes, item slots and ability levels keep URL strings beside their sideloaded
 * objects. Only those strings and the scalar stats are parceled, after the superclass data.
 * readFromParcel reads the nineteen values in the same order writeToParcel writes them.
 */
package com.fenvedex.esports.network.model.dota2;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.network.model.common.ItemSlot;
import com.fenvedex.esports.network.model.common.PlayerAbilityLevel;
import com.fenvedex.esports.network.model.common.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

public class Dota2PlayerGameRecord extends PlayerGameRecord {

    @SideloadKey("match_url")
    public Dota2Match match;

    @SideloadKey("team_url")
    public Dota2Team team;

    @SideloadKey("vs_team_url")
    public Dota2Team vs_team;

    @SideloadKey("player_url")
    public Dota2Player player;

    @SideloadKey("hero_url")
    public Dota2Hero hero;
    /**
     * hero_url and additional_hero_url are parceled, but the resolved hero objects are not.
     */
    public String hero_url;

    @SideloadKey("additional_hero_url")
    public Dota2Hero additional_hero;
    public String additional_hero_url;

    public int assists;
    public int deaths;
    public int kills;
    public String position;
    /**
     * These are boxed so they can be null, unlike the other counters, which default to 0.
     */
    public Integer gold;
    public Integer level;
    public int slot;
    public int ultimate_cooldown;
    public int respawn_timer;
    public String slot_colour;
    /**
     * dead and ultimate_ready default to false when not set.
     */
    public boolean dead;
    public boolean ultimate_ready;
    public int last_hits;
    public int denies;

    @SideloadKey("item_slot_urls")
    public ItemSlot[] item_slots;
    public String[] item_slot_urls;

    @SideloadKey("additional_item_slot_urls")
    public ItemSlot[] additional_item_slots;
    public String[] additional_item_slot_urls;

    @SideloadKey("player_ability_level_urls")
    public PlayerAbilityLevel[] ability_levels;
    public String[] player_ability_level_urls;

    public Dota2PlayerGameRecord() {
        super();
    }

    public static final Parcelable.Creator<Dota2PlayerGameRecord> CREATOR = new Parcelable.Creator<Dota2PlayerGameRecord>() {
        @Override
        public Dota2PlayerGameRecord createFromParcel(Parcel in) {
            return (Dota2PlayerGameRecord) new Dota2PlayerGameRecord().initFields(in);
        }

        @Override
        public Dota2PlayerGameRecord[] newArray(int size) {
            return new Dota2PlayerGameRecord[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(assists);
        dest.writeInt(deaths);
        dest.writeInt(kills);
        dest.writeString(position);
        // gold and level go through the Integer helpers; passing a null Integer straight to
        // writeInt would unbox it and throw a NullPointerException.
        writeIntegerToParcel(dest, gold);
        writeIntegerToParcel(dest, level);
        dest.writeInt(slot);
        dest.writeInt(ultimate_cooldown);
        dest.writeInt(respawn_timer);
        dest.writeString(slot_colour);
        // The booleans use their own helper pair, and each must be read back with
        // readBooleanFromParcel at the same position.
        writeBooleanToParcel(dest, dead);
        writeBooleanToParcel(dest, ultimate_ready);
        dest.writeInt(last_hits);
        dest.writeInt(denies);
        // The URLs are written last, after the counters, even though hero_url is declared before
        // them; the parcel order follows these methods, not the declarations.
        dest.writeString(hero_url);
        dest.writeString(additional_hero_url);
        dest.writeStringArray(item_slot_urls);
        dest.writeStringArray(additional_item_slot_urls);
        dest.writeStringArray(player_ability_level_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads must follow the write order exactly. For example, swapping assists and deaths here
        // would silently give each the other's value, and dropping one read shifts every value
        // after it.
        super.readFromParcel(in);
        assists = in.readInt();
        deaths = in.readInt();
        kills = in.readInt();
        position = in.readString();
        gold = readIntegerFromParcel(in);
        level = readIntegerFromParcel(in);
        slot = in.readInt();
        ultimate_cooldown = in.readInt();
        respawn_timer = in.readInt();
        slot_colour = in.readString();
        dead = readBooleanFromParcel(in);
        ultimate_ready = readBooleanFromParcel(in);
        last_hits = in.readInt();
        denies = in.readInt();
        hero_url = in.readString();
        additional_hero_url = in.readString();
        item_slot_urls = in.createStringArray();
        additional_item_slot_urls = in.createStringArray();
        player_ability_level_urls = in.createStringArray();
    }

    @Override
    public Dota2Match getMatch() {
        return match;
    }

    @Override
    public Dota2Team getTeam() {
        return team;
    }

    @Override
    public Dota2Team getVsTeam() {
        return vs_team;
    }

    @Override
    public Dota2Player getPlayer() {
        return player;
    }

    public Dota2Hero getHero() {
        return hero;
    }

    public Dota2Hero getAdditionalHero() {
        return additional_hero;
    }

    public ItemSlot[] getItemSlots() {
        return item_slots;
    }

    public ItemSlot[] getAdditionalItemSlots() {
        return additional_item_slots;
    }

    public PlayerAbilityLevel[] getAbilityLevels() {
        return ability_levels;
    }

    /**
     * Tests the resolved hero, not additional_hero_url, so a record whose URL is set but not yet
     * resolved reports false.
     */
    public boolean hasAdditionalHero() {
        return additional_hero != null;
    }
}
