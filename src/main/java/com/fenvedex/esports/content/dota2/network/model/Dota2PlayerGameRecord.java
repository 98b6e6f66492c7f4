/*
 * Dota 2 per-player game line built on the common PlayerGameRecord: scores, economy, timers, the
 * hero or heroes played, and item and ability URLs. Raw values and URL strings go to the parcel
 * after the base fields. The linked match, player, teams, heroes, items and ability levels sit in
 * SideloadKey fields and are only reached through getters. getSlotColor turns the hex colour
 * string into an Android color, and equals compares a chosen subset of fields.
 */
package com.fenvedex.esports.content.dota2.network.model;

import android.os.Parcel;
import android.support.annotation.Nullable;

import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

import java.util.Arrays;

public class Dota2PlayerGameRecord extends PlayerGameRecord {

    public int assists;
    public int deaths;
    public int kills;
    public String position;
    /**
     * Gold, net worth and level are boxed so a missing value can stay null rather than read as
     * zero.
     */
    @Nullable
    public Integer gold;
    @Nullable
    public Integer net_worth;
    @Nullable
    public Integer level;
    public int slot;
    public int ultimate_cooldown;
    public int respawn_timer;
    public String slot_colour;
    public boolean dead;
    public boolean ultimate_ready;
    public int last_hits;
    public int denies;
    public String hero_url;
    /**
     * The second hero and its item slots are optional; hasAdditionalHero tests whether
     * additional_hero is non-null.
     */
    public String additional_hero_url;
    /**
     * Each URL array lines up with the sideloaded array whose SideloadKey names it below.
     */
    public String[] item_slot_urls;
    public String[] additional_item_slot_urls;
    public String[] player_ability_level_urls;
    @SideloadKey ("match_url")
    public Dota2Match match;
    @SideloadKey ("player_url")
    public Dota2Player player;
    @SideloadKey ("team_url")
    public Dota2Team team;
    @SideloadKey ("vs_team_url")
    public Dota2Team vs_team;
    @SideloadKey ("hero_url")
    public Dota2Hero hero;
    @SideloadKey ("additional_hero_url")
    public Dota2Hero additional_hero;
    @SideloadKey ("item_slot_urls")
    public ItemSlot[] item_slots;
    @SideloadKey ("additional_item_slot_urls")
    public ItemSlot[] additional_item_slots;
    @SideloadKey ("player_ability_level_urls")
    public PlayerAbilityLevel[] ability_levels;

    public static final Creator<Dota2PlayerGameRecord> CREATOR = new Creator<Dota2PlayerGameRecord>() {
        @Override
        public Dota2PlayerGameRecord createFromParcel(Parcel in) {
            return (Dota2PlayerGameRecord) new Dota2PlayerGameRecord().initFields(in);
        }

        @Override
        public Dota2PlayerGameRecord[] newArray(int size) {
            return new Dota2PlayerGameRecord[size];
        }
    };

    public Dota2PlayerGameRecord() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(assists);
        dest.writeInt(deaths);
        dest.writeInt(kills);
        dest.writeString(position);
        // Plain writeInt would throw on a null Integer through unboxing, so the nullable fields
        // use the inherited helpers, which readFromParcel mirrors in the same order.
        writeIntegerToParcel(dest, gold);
        writeIntegerToParcel(dest, net_worth);
        writeIntegerToParcel(dest, level);
        dest.writeInt(slot);
        dest.writeInt(ultimate_cooldown);
        dest.writeInt(respawn_timer);
        dest.writeString(slot_colour);
        // Booleans also go through base helpers, so the read side must call readBooleanFromParcel
        // at the same position.
        writeBooleanToParcel(dest, dead);
        writeBooleanToParcel(dest, ultimate_ready);
        dest.writeInt(last_hits);
        dest.writeInt(denies);
        dest.writeString(hero_url);
        dest.writeString(additional_hero_url);
        dest.writeStringArray(item_slot_urls);
        dest.writeStringArray(additional_item_slot_urls);
        dest.writeStringArray(player_ability_level_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads must follow writeToParcel field for field, because Parcel has no names and a
        // skipped or swapped read shifts every later value.
        super.readFromParcel(in);
        assists = in.readInt();
        deaths = in.readInt();
        kills = in.readInt();
        position = in.readString();
        gold = readIntegerFromParcel(in);
        net_worth = readIntegerFromParcel(in);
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

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public int getSlotColor() {
        int color;
        try {
            // For example, "FF0000" parses to 16711680, and subtracting 0x1000000 gives -65536,
            // which is 0xFFFF0000, opaque red.
            int colorInt = Integer.parseInt(slot_colour, 16);
            color = colorInt - 0x1000000; // turns an RRGGBB value into an opaque ARGB color
        } catch (NumberFormatException e) {
            color = super.getSlotColor();
        }
        return color;
    }

    @Override
    public GameCharacter getGameCharacter() {
        return hero;
    }

    @Override
    public String getPosition() {
        return position;
    }

    /**
     * Returns the same hero as getGameCharacter, typed as Dota2Hero.
     */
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
     * Checks the sideloaded hero, not additional_hero_url, so a record with only the URL set
     * reports false.
     */
    public boolean hasAdditionalHero() {
        return additional_hero != null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        if (!super.equals(o)) { return false; }

        Dota2PlayerGameRecord that = (Dota2PlayerGameRecord) o;

        // Compares kills, deaths, assists, last hits, denies, the nullable numbers null-safely,
        // both hero URLs, the URL arrays by content, and the match and player. Position, slot,
        // timers, colour, the two flags, the team links and the hero objects are not compared
        // here.
        return assists == that.assists
                && deaths == that.deaths
                && kills == that.kills
                && last_hits == that.last_hits
                && denies == that.denies
                && !(gold != null ? !gold.equals(that.gold) : that.gold != null)
                && !(net_worth != null ? !net_worth.equals(that.net_worth) : that.net_worth != null)
                && !(level != null ? !level.equals(that.level) : that.level != null)
                && !(hero_url != null ? !hero_url.equals(that.hero_url) : that.hero_url != null)
                && !(additional_hero_url != null ? !additional_hero_url.equals(that.additional_hero_url) : that.additional_hero_url != null)
                && Arrays.equals(item_slot_urls, that.item_slot_urls)
                && Arrays.equals(additional_item_slot_urls, that.additional_item_slot_urls)
                && Arrays.equals(player_ability_level_urls, that.player_ability_level_urls)
                && !(match != null ? !match.equals(that.match) : that.match != null)
                && !(player != null ? !player.equals(that.player) : that.player != null);
    }
}
