/*
 * Abstract standings row for a team in a competition. It holds win, loss and tie totals, the same
 * split over the last five games, a ranking, a streak and points, plus URLs to the team and the
 * competition. Subclasses resolve the team, while the competition is a sideloaded field.
 */
package com.fenvedex.esports.network.model.common;

import android.os.Parcel;

import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

public abstract class Standing extends SideloadedModel {

    /**
     * Eight ints and four strings are written in a fixed sequence, and readFromParcel reads them
     * back in the identical order. This matters most for neighbouring ints such as wins, losses
     * and ties, which would silently trade values if reordered.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(wins);
        dest.writeInt(losses);
        dest.writeInt(ties);
        dest.writeInt(last_five_wins);
        dest.writeInt(last_five_losses);
        dest.writeInt(last_five_ties);
        dest.writeInt(ranking);
        dest.writeString(streak);
        dest.writeInt(points);
        dest.writeString(ranking_label);
        dest.writeString(team_url);
        dest.writeString(competition_url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        wins = in.readInt();
        losses = in.readInt();
        ties = in.readInt();
        last_five_wins = in.readInt();
        last_five_losses = in.readInt();
        last_five_ties = in.readInt();
        ranking = in.readInt();
        streak = in.readString();
        points = in.readInt();
        ranking_label = in.readString();
        team_url = in.readString();
        competition_url = in.readString();
    }

    public int wins;

    public int losses;

    public int ties;

    public int last_five_wins;

    public int last_five_losses;

    public int last_five_ties;

    public int ranking;

    public String streak;

    public int points;

    public String ranking_label;

    public String team_url;

    public String competition_url;

    public Competition getCompetition() {
        return competition;
    }

    public abstract Team getTeam();

    /**
     * Keyed to competition_url by the annotation; this class parcels only the URL, not the object.
     */
    @SideloadKey("competition_url")
    public Competition competition;

}
