/*
 * Champion model that adds roles, four numeric ratings, a guide article id, an ability video link
 * and the URLs of its abilities and base stats to GameCharacter. abilities and champion_base_stats
 * are resolved from their URL arrays through sideload keys and are not parcelled, so only the URLs
 * survive a round trip. The localized role getters hand each translation key and raw role to the
 * base localisation.
 */
package com.fenvedex.esports.content.lol.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.GameCharacter;
import com.fenvedex.network.SideloadKey;

public class LolChampion extends GameCharacter {

    public static final Parcelable.Creator<LolChampion> CREATOR = new Parcelable.Creator<LolChampion>() {
        @Override
        public LolChampion createFromParcel(final Parcel in) {
            return new LolChampion().initFields(in);
        }

        @Override
        public LolChampion[] newArray(final int size) {
            return new LolChampion[size];
        }
    };

    /**
     * Source URLs for the sideloaded abilities below; the array order is whatever the URLs give.
     */
    public String[] ability_urls;
    @SideloadKey("ability_urls")
    public LolAbility[] abilities;

    public String primary_role;

    public String primary_role_translation_key;

    public String secondary_role;

    public String secondary_role_translation_key;

    public String guide_article_id;

    public String ability_video_link;
    /**
     * Plain ints with no range check here; they are parcelled as given.
     */
    public int difficulty_rating;
    public int defense_rating;
    public int attack_rating;
    public int magic_rating;
    public String[] champion_base_stat_urls;
    @SideloadKey("champion_base_stat_urls")
    public LolChampionBaseStat[] champion_base_stats;

    public String getLocalizedPrimaryRole() {
        return getLocalizedString(primary_role_translation_key, primary_role);
    }

    public String getLocalizedSecondaryRole() {
        return getLocalizedString(secondary_role_translation_key, secondary_role);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The ratings are written as defense, attack, magic, difficulty, which differs from their
        // declaration order; readFromParcel must keep this order.
        dest.writeInt(defense_rating);
        dest.writeInt(attack_rating);
        dest.writeInt(magic_rating);
        dest.writeInt(difficulty_rating);
        dest.writeString(ability_video_link);
        dest.writeString(guide_article_id);
        dest.writeString(primary_role);
        dest.writeString(secondary_role);
        dest.writeString(primary_role_translation_key);
        dest.writeString(secondary_role_translation_key);
        // Only the URL arrays are parcelled, not the resolved abilities or base stats.
        dest.writeStringArray(ability_urls);
        dest.writeStringArray(champion_base_stat_urls);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);

        this.defense_rating = in.readInt();
        this.attack_rating = in.readInt();
        this.magic_rating = in.readInt();
        this.difficulty_rating = in.readInt();
        this.ability_video_link = in.readString();
        this.guide_article_id = in.readString();
        this.primary_role = in.readString();
        this.secondary_role = in.readString();
        this.primary_role_translation_key = in.readString();
        this.secondary_role_translation_key = in.readString();
        this.ability_urls = in.createStringArray();
        this.champion_base_stat_urls = in.createStringArray();
    }
}
