/*
 * Holds one player's stats for a game, alongside the sideloaded match, teams, player, champion,
 * summoner spells, item slots, ability levels and buffs. The stats are kills, deaths, assists,
 * creep score, position, slot and slot colour, plus nullable gold, net worth and level. The parcel
 * carries the scalar fields and the URL strings, not the resolved objects, in an order
 * readFromParcel repeats. getSlotColor turns the hex colour string into an opaque colour int, and
 * equals compares a chosen subset of fields.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.support.annotation.Nullable;

import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.esports.content.common.network.model.ItemSlot;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

import java.util.Arrays;

public class LolPlayerGameRecord extends PlayerGameRecord {

    public int assists;
    public int deaths;
    public int kills;
    public String position;

    /**
     * These are boxed so an absent value stays distinct from zero. They go through
     * writeIntegerToParcel and readIntegerFromParcel rather than writeInt, which cannot carry
     * null.
     */
    @Nullable public Integer gold;
    @Nullable public Integer net_worth;
    @Nullable public Integer level;

    /**
     * slot and slot_colour are parcelled but take no part in equals.
     */
    public int slot;
    public String slot_colour;

    public int creep_score;

    @SideloadKey("match_url")
    public LolMatch match;

    @SideloadKey("team_url")
    public LolTeam team;

    @SideloadKey("vs_team_url")
    public LolTeam vs_team;

    @SideloadKey("player_url")
    public LolPlayer player;

    /**
     * Each relation from here on keeps its URL alongside the resolved object, and only the URL
     * fields are parcelled.
     */
    public String champion_url;
    @SideloadKey("champion_url")
    public LolChampion champion;

    public String summoner_spell1_url;
    @SideloadKey("summoner_spell1_url")
    public LolSummonerSpell summoner_spell1;

    public String summoner_spell2_url;
    @SideloadKey("summoner_spell2_url")
    public LolSummonerSpell summoner_spell2;

    /**
     * The string arrays are parcelled with writeStringArray, so a null array comes back from
     * createStringArray as null, not as an empty array.
     */
    public String[] item_slot_urls;
    @SideloadKey("item_slot_urls")
    public ItemSlot[] item_slots;

    public String[] player_ability_level_urls;
    @SideloadKey("player_ability_level_urls")
    public PlayerAbilityLevel[] ability_levels;

    public String[] player_game_record_buff_urls;
    @SideloadKey("player_game_record_buff_urls")
    public LolPlayerBuff[] player_game_record_buffs;

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract with readFromParcel: base fields, the three counts,
        // position, the three nullable integers, slot, colour, creep score, then the URLs. A new
        // field must be added at the same spot in both methods.
        super.writeToParcel(dest, flags);
        dest.writeInt(assists);
        dest.writeInt(deaths);
        dest.writeInt(kills);
        dest.writeString(position);
        writeIntegerToParcel(dest, gold);
        writeIntegerToParcel(dest, net_worth);
        writeIntegerToParcel(dest, level);
        dest.writeInt(slot);
        dest.writeString(slot_colour);
        dest.writeInt(creep_score);
        dest.writeString(champion_url);
        dest.writeString(summoner_spell1_url);
        dest.writeString(summoner_spell2_url);
        dest.writeStringArray(item_slot_urls);
        dest.writeStringArray(player_ability_level_urls);
        dest.writeStringArray(player_game_record_buff_urls);
    }

    @Override protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        assists = in.readInt();
        deaths = in.readInt();
        kills = in.readInt();
        position = in.readString();
        gold = readIntegerFromParcel(in);
        net_worth = readIntegerFromParcel(in);
        level = readIntegerFromParcel(in);
        slot = in.readInt();
        slot_colour = in.readString();
        creep_score = in.readInt();
        champion_url = in.readString();
        summoner_spell1_url = in.readString();
        summoner_spell2_url = in.readString();
        item_slot_urls = in.createStringArray();
        player_ability_level_urls = in.createStringArray();
        player_game_record_buff_urls = in.createStringArray();
    }

    @Override
    public LolMatch getMatch() {
        return match;
    }

    @Override
    public LolTeam getTeam() {
        return team;
    }

    @Override
    public LolTeam getVsTeam() {
        return vs_team;
    }

    @Override
    public LolPlayer getPlayer() {
        return player;
    }

    public LolChampion getChampion() {
        return champion;
    }

    /**
     * Returns the champion as the common GameCharacter type, the same object that getChampion
     * returns.
     */
    @Override
    public GameCharacter getGameCharacter() {
        return champion;
    }

    public LolSummonerSpell getSummonerSpell1() {
        return summoner_spell1;
    }

    public LolSummonerSpell getSummonerSpell2() {
        return summoner_spell2;
    }

    public ItemSlot[] getItemSlots() {
        return item_slots;
    }

    public PlayerAbilityLevel[] getAbilityLevels() {
        return ability_levels;
    }

    @Override
    public String getPosition() {
        return position;
    }

    @Override
    public int getSlot() {
        return slot;
    }

    @Override
    public int getSlotColor() {
        // slot_colour is an RGB hex string; subtracting 0x01000000 sets the alpha byte to 0xFF
        try {
            // For "FF0000", parseInt gives 0x00FF0000, and subtracting wraps it to 0xFFFF0000,
            // which is opaque red stored as a negative int. A null or empty string, a "#" prefix,
            // or any value above 7FFFFFFF makes parseInt throw.
            return Integer.parseInt(slot_colour, 16) - 0x01000000;
        } catch (NumberFormatException e) {
            // Any unparseable colour falls back to the base class's slot colour instead of
            // failing.
            return super.getSlotColor();
        }
    }

    public static final Creator<LolPlayerGameRecord> CREATOR = new Creator<LolPlayerGameRecord>() {
        @Override
        public LolPlayerGameRecord createFromParcel(Parcel in) {
            return (LolPlayerGameRecord) new LolPlayerGameRecord().initFields(in);
        }

        @Override
        public LolPlayerGameRecord[] newArray(int size) {
            return new LolPlayerGameRecord[size];
        }
    };

    /**
     * Equality needs the same runtime class and base equality, and then matching stats, nullable
     * integers, champion_url, the three URL arrays, match and player. position, slot, slot_colour,
     * team, vs_team, the summoner spell URLs and the resolved champion and lists are not compared.
     * Records that differ only in those fields are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LolPlayerGameRecord that = (LolPlayerGameRecord) o;

        //noinspection SimplifiableIfStatement
        if (assists != that.assists) return false;
        if (deaths != that.deaths) return false;
        if (kills != that.kills) return false;
        if (creep_score != that.creep_score) return false;
        // These checks are null-safe: two nulls count as equal, but a null against a value does
        // not.
        if (gold != null ? !gold.equals(that.gold) : that.gold != null)
            return false;
        if (net_worth != null ? !net_worth.equals(that.net_worth) : that.net_worth != null)
            return false;
        if (level != null ? !level.equals(that.level) : that.level != null) return false;
        if (champion_url != null ? !champion_url.equals(that.champion_url) : that.champion_url != null)
            return false;
        // Arrays.equals compares contents in order. Two null arrays are equal, but a null and an
        // empty array are not.
        if (!Arrays.equals(item_slot_urls, that.item_slot_urls)) return false;
        if (!Arrays.equals(player_ability_level_urls, that.player_ability_level_urls))
            return false;
        if (!Arrays.equals(player_game_record_buff_urls, that.player_game_record_buff_urls))
            return false;
        if (match != null ? !match.equals(that.match) : that.match != null) return false;
        // The double negation reduces to player equality, with the same null handling as the
        // checks above.
        return !(player != null ? !player.equals(that.player) : that.player != null);
    }
}
