/*
 * Base model for one team's row in a competition table. It holds win, loss and tie totals, the
 * same three counts for the last five games, and the ranking, points, seed, streak and a status
 * string. The competition arrives as a sideloaded object keyed by competition_url. Subclasses
 * resolve the team, which supplies the logo and the localized name. Only plain fields and URLs are
 * parceled, in a fixed order.
 */
package com.fenvedex.esports.content.common.network.model;

import android.os.Parcel;

import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.SideloadKey;
import com.fenvedex.network.model.SideloadedModel;

abstract public class Standing extends SideloadedModel {
    public int losses;
    public int ties;
    public int wins;
    public int last_five_wins;
    public int last_five_losses;
    public int last_five_ties;
    public int ranking;
    public String streak;
    public int points;
    public String ranking_label;
    public String competition_url;
    /**
     * Filled from sideloaded data matched on competition_url. This object is not written to the
     * Parcel; only its URL is.
     */
    @SideloadKey("competition_url")
    public Competition competition;
    public int seed;
    public String team_url;
    public String status;

    /**
     * Known status values. isPromoted, isDemoted and isEliminated call equals on the constant, so
     * a null status gives false rather than an exception.
     */
    private static final String PROMOTED = "promoted";
    private static final String DEMOTED = "demoted";
    private static final String ELIMINATED = "eliminated";

    public boolean isPromoted(){
        return PROMOTED.equals(status);
    }

    public boolean isDemoted(){
        return DEMOTED.equals(status);
    }

    public boolean isEliminated(){
        return ELIMINATED.equals(status);
    }

    abstract public Team getTeam();

    public Competition getCompetition() {
        return competition;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Wins are written before losses, which differs from the field declaration order.
        // readFromParcel reads in this same sequence.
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
        dest.writeInt(seed);
        
        dest.writeString(status);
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
        seed = in.readInt();
        
        status = in.readString();
    }

    /**
     * Delegates to getTeam(), so the subclass must resolve a non-null team before this method or
     * getLocalizedFullName() is called.
     */
    public BestFitImageView.BestFit getLogo() {
        return getTeam().getLogo();
    }

    public String getLocalizedFullName() {
        return getTeam().getLocalizedFullName();
    }
}
