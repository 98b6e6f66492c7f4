/*
 * Abstract leaderboard entry carrying a ranking, formatted stat and games played, with team,
 * player and competition URLs. Subclasses resolve the team and player, while the competition is
 * bound through a SideloadKey. The category is stored as a raw string and parsed into the Category
 * enum on each getCategory call, which the isCategory helpers use to group related categories.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

import java.util.Locale;

public abstract class Leader extends SideloadedModel {

    public int games_played;
    public String category; // enum-like
    public int ranking;
    public String formatted_stat;
    public String ranking_label;
    public String team_url;
    public String competition_url;
    public String player_url;

    @SideloadKey("competition_url")
    public Competition competition;

    public abstract Team getTeam();
    public abstract Player getPlayer();

    public Category getCategory() {
        return Category.parse(category);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(games_played);
        dest.writeString(category);
        dest.writeInt(ranking);
        dest.writeString(formatted_stat);
        dest.writeString(ranking_label);
        dest.writeString(team_url);
        dest.writeString(competition_url);
        dest.writeString(player_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        games_played = in.readInt();
        category = in.readString();
        ranking = in.readInt();
        formatted_stat = in.readString();
        ranking_label = in.readString();
        team_url = in.readString();
        competition_url = in.readString();
        player_url = in.readString();
    }

    public Competition getCompetition() {
        return competition;
    }

    public boolean isCategoryKDA() {
        // Each helper parses the string again for each comparison and accepts two constants, e.g.
        // KDA accepts both KDA_RATIO and KD_RATIO; none of the helpers matches AVG_TAKEDOWNS or
        // UNKNOWN.
        return getCategory() == Category.KDA_RATIO || getCategory() == Category.KD_RATIO;
    }

    public boolean isCategoryKills() {
        return getCategory() == Category.AVG_KILLS || getCategory() == Category.AVG_KILLS_PER_ROUND;
    }

    public boolean isCategoryDeaths() {
        return getCategory() == Category.AVG_DEATHS || getCategory() == Category.AVG_DEATHS_PER_ROUND;
    }

    public boolean isCategoryAssists() {
        return getCategory() == Category.AVG_ASSISTS || getCategory() == Category.AVG_ASSISTS_PER_ROUND;
    }

    public enum Category {
        KD_RATIO,
        KDA_RATIO,
        AVG_KILLS,
        AVG_DEATHS,
        AVG_ASSISTS,
        AVG_KILLS_PER_ROUND,
        AVG_DEATHS_PER_ROUND,
        AVG_ASSISTS_PER_ROUND,
        AVG_TAKEDOWNS,
        UNKNOWN;

        /**
         * "Safely" parses the given String into a Category
         * Unknown strings result in Category.UNKNOWN
         */
        public static Category parse(String in) {
            Category category;
            try {
                // Null short-circuits to UNKNOWN before valueOf; otherwise "kda_ratio" upper-cases
                // to KDA_RATIO, while an unmatched string such as "assists" makes valueOf throw
                // and lands in the catch. Locale.ROOT keeps the upper-casing independent of the
                // device locale.
                category = in == null ? UNKNOWN : Category.valueOf(in.toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                category = UNKNOWN;
            }

            return category;
        }
    }

}
