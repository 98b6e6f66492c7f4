/*
 * Holds one player's statistics for one League of Legends game: kills, deaths, assists, creep
 * score, optional gold and level, a slot and its colour, and URL fields for champion, summoner
 * spells, items and ability levels. Each URL field has a matching object field filled under its
 * key, and getters return those objects with League-specific types. Parcelling writes only the
 * scalars and URLs after the superclass's data, in one fixed order that readFromParcel repeats.
 */
package com.fenvedex.esports.network.model.lol;

import android.os.Parcel;

import com.fenvedex.esports.network.model.common.ItemSlot;
import com.fenvedex.esports.network.model.common.PlayerAbilityLevel;
import com.fenvedex.esports.network.model.common.PlayerGameRecord;
import com.fenvedex.network.SideloadKey;

public class LolPlayerGameRecord extends PlayerGameRecord {

    public int assists;
    public int deaths;
    public int kills;
    public int creep_score;
    /**
     * Boxed so a missing value stays null instead of reading as 0; level is handled the same way.
     */
    public Integer gold; // nullable
    public String position;
    public Integer level; // nullable
    public int slot;
    public String slot_colour;
    public String champion_url;
    @SideloadKey("champion_url") public LolChampion champion;
    public String summoner_spell1_url;
    @SideloadKey("summoner_spell1_url") public LolSummonerSpell summoner_spell1;
    public String summoner_spell2_url;
    @SideloadKey("summoner_spell2_url") public LolSummonerSpell summoner_spell2;
    public String[] item_slot_urls;
    @SideloadKey("item_slot_urls") public ItemSlot[] item_slots;
    @SideloadKey("player_url") public LolPlayer player;
    @SideloadKey("match_url") public LolMatch match;
    @SideloadKey("team_url") public LolTeam team;
    @SideloadKey("vs_team_url") public LolTeam vs_team;
    public String[] player_ability_level_urls;
    @SideloadKey("player_ability_level_urls") public PlayerAbilityLevel[] ability_levels;

    public static final Creator<LolPlayerGameRecord> CREATOR = new Creator<LolPlayerGameRecord>() {
        @Override
        public LolPlayerGameRecord createFromParcel(final Parcel in) {
            return (LolPlayerGameRecord) new LolPlayerGameRecord().initFields(in);
        }

        @Override
        public LolPlayerGameRecord[] newArray(final int size) {
            return new LolPlayerGameRecord[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(assists);
        dest.writeInt(deaths);
        dest.writeInt(kills);
        dest.writeString(position);
        // Written with the Integer helper, which readFromParcel pairs with readIntegerFromParcel
        // at the same position.
        writeIntegerToParcel(dest, gold);
        writeIntegerToParcel(dest, level);
        dest.writeInt(slot);
        dest.writeString(slot_colour);
        dest.writeInt(creep_score);
        dest.writeString(champion_url);
        dest.writeString(summoner_spell1_url);
        dest.writeString(summoner_spell2_url);
        // Only the URL arrays are parcelled; item_slots and ability_levels are not written.
        dest.writeStringArray(item_slot_urls);
        dest.writeStringArray(player_ability_level_urls);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        super.readFromParcel(in);
        assists = in.readInt();
        deaths = in.readInt();
        kills = in.readInt();
        position = in.readString();
        gold = readIntegerFromParcel(in);
        level = readIntegerFromParcel(in);
        slot = in.readInt();
        slot_colour = in.readString();
        creep_score = in.readInt();
        champion_url = in.readString();
        summoner_spell1_url = in.readString();
        summoner_spell2_url = in.readString();
        item_slot_urls = in.createStringArray();
        player_ability_level_urls = in.createStringArray();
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
}
