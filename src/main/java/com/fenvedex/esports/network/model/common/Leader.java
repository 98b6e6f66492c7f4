/*
 * Abstract leaderboard entry with games played, category, ranking, formatted stat text, a ranking
 * label, and team, competition and player URLs. The competition is sideloaded through
 * competition_url and exposed by getCompetition, while subclasses resolve the team and player. The
 * parcel methods carry the scalar fields and the three URLs in one fixed order, not the sideloaded
 * Competition.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public abstract class Leader extends SideloadedModel {
    public int games_played;
    public String category;
    public int ranking;
    public String formatted_stat;
    public String ranking_label;
    public String team_url;
    public String competition_url;
    public String player_url;

    @SideloadKey("competition_url")
    public Competition competition;

    public Competition getCompetition() { return competition; }

    public abstract Team getTeam();

    public abstract Player getPlayer();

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
        // Reads follow writeToParcel exactly; with ints and strings interleaved, one out-of-order
        // read misaligns every later field.
        games_played = in.readInt();
        category = in.readString();
        ranking = in.readInt();
        formatted_stat = in.readString();
        ranking_label = in.readString();
        team_url = in.readString();
        competition_url = in.readString();
        player_url = in.readString();
    }
}
