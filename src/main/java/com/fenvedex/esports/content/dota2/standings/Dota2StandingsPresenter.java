/*
 * Fills one Dota 2 standings row, in either the wins layout or the points layout of the shared
 * standings presenter. The superclass hands each protected override a generic Standing. The
 * override casts it to Dota2Standing and passes it to a private binder. The binder sets the logo,
 * rank, name and record, then either the last-five record or the points. It also routes a click on
 * the row to the Listener given at construction.
 */
package com.fenvedex.esports.content.dota2.standings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.standings.StandingsPresenter;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.dota2.network.model.Dota2Standing;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.framework.android.view.ViewFinder;

public class Dota2StandingsPresenter extends StandingsPresenter {

    /**
     * Called from every row click. It is never checked for null, so a click with a null listener
     * throws NullPointerException.
     */
    private Listener listener;

    public interface Listener {
        void onStandingClicked(Dota2Standing standing);
    }
    public Dota2StandingsPresenter(Context _context, Listener listener) {
        super(_context);
        this.listener = listener;
    }

    @Override
    protected void presentStandingsItemWins(View view, Standing standing) {
        // The cast assumes the superclass only passes Dota2Standing rows; any other subtype throws
        // ClassCastException here.
        Dota2Standing dota2Standing = (Dota2Standing) standing;
        presentDota2StandingsItemWins(view, dota2Standing);
    }

    private void presentDota2StandingsItemWins(
            View view,
            final Dota2Standing standing) {
        // The click listener is set again on each bind, so a reused row view always reports the
        // standing it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStandingClicked(standing);
            }
        });
        // When the team has no logo the image load is skipped and the image view is not changed
        // here.
        if (standing.getTeam().logo != null) {
            ((BestFitImageView) ViewFinder.byId(view, R.id.img_team_logo))
                    .loadBestFit(standing.getTeam().logo, view, R.id.tag_image_loader);
        }
        // The team's subscribed flag is passed to the superclass's followColor together with the
        // name view.
        followColor((TextView) ViewFinder.byId(view, R.id.txt_team_name), standing.getTeam().isSubscribed());
        ((TextView) ViewFinder.byId(view, R.id.txt_team_rank))
                .setText(standing.ranking_label);
        ((TextView) ViewFinder.byId(view, R.id.txt_team_name))
                .setText(standing.getTeam().getLocalizedFullName());
        ((TextView) ViewFinder.byId(view, R.id.txt_team_record))
                .setText(standing.wins + "-" + standing.losses);
        ((TextView) ViewFinder.byId(view, R.id.txt_team_last5))
                .setText(standing.last_five_wins + "-" + standing.last_five_losses);
    }

    @Override
    protected void presentStandingsItemPoints(View view, Standing standing) {
        Dota2Standing dota2Standing = (Dota2Standing) standing;
        presentDota2StandingsItemPoints(view, dota2Standing);
    }

    private void presentDota2StandingsItemPoints(
            View view,
            final Dota2Standing standing) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStandingClicked(standing);
            }
        });
        if (standing.getTeam().logo != null) {
            ((BestFitImageView) ViewFinder.byId(view, R.id.img_team_logo))
                    .loadBestFit(standing.getTeam().logo, view, R.id.tag_image_loader);
        }
        // The record here includes ties, e.g. wins 7, losses 3, ties 1 gives "7-3-1". Points go
        // through String.valueOf because setText with a bare int would be read as a resource id.
        followColor((TextView) ViewFinder.byId(view, R.id.txt_team_name), standing.getTeam().isSubscribed());
        ((TextView) ViewFinder.byId(view, R.id.txt_team_rank))
                .setText(standing.ranking_label);
        ((TextView) ViewFinder.byId(view, R.id.txt_team_name))
                .setText(standing.getTeam().getLocalizedFullName());
        ((TextView) ViewFinder.byId(view, R.id.txt_team_record))
                .setText(standing.wins + "-" + standing.losses + "-" + standing.ties);
        ((TextView) ViewFinder.byId(view, R.id.txt_team_points))
                .setText(String.valueOf(standing.points));
    }
}
