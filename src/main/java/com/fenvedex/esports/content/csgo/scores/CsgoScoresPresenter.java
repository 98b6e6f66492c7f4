/*
 * Binds one CS:GO row in the scores list. presentMatchItem reuses or inflates the row, forwards
 * taps on it to the listener, and loads both team logos and names. For pre-match, postponed or
 * cancelled matches it hides the score area and shows a status line. For other matches it rebuilds
 * one score cell per map for each team, fills the totals, and sets a live or final status. It then
 * calls the overridden showSubscriptions and hilightWinners hooks to recolour followed items and
 * bold the winning total.
 */
package com.fenvedex.esports.content.csgo.scores;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.scores.ScoresPresenter;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.network.model.common.Match;
import com.fenvedex.esports.network.model.csgo.CsgoGame;
import com.fenvedex.esports.network.model.csgo.CsgoMatch;
import com.fenvedex.framework.android.view.ViewFinder;

import java.text.Format;
import java.text.SimpleDateFormat;

public class CsgoScoresPresenter extends ScoresPresenter {

    public CsgoScoresPresenter(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    protected View presentMatchItem(View view, ViewGroup parent, final Match match) {
        // Both tag ids given here are the ones later passed to the two logo loads, one id per
        // logo.
        view = reuseView(R.layout.csgo_item_row_score, view, parent, R.id.tag_image_loader, R.id.tag_image_loader2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMatchClicked(match);
            }
        });
        // Bind logos
        ViewFinder.bestFitImageViewById(view, R.id.img_team1_logo).loadBestFit(match.getTeam1().logo, view, R.id.tag_image_loader, Logo.PLACEHOLDER, Logo.ERROR);
        ViewFinder.bestFitImageViewById(view, R.id.img_team2_logo).loadBestFit(match.getTeam2().logo, view, R.id.tag_image_loader2, Logo.PLACEHOLDER, Logo.ERROR);
        // Bind team names
        ViewFinder.textViewById(view, R.id.txt_team1_name).setText(match.getTeam1().full_name);
        ViewFinder.textViewById(view, R.id.txt_team2_name).setText(match.getTeam2().full_name);

        // CSGO Specific - deal with scores UI
        ViewFinder.byId(view, R.id.container_scores).setVisibility(View.VISIBLE);
        if (match.isPreMatch() || match.isPostponed() || match.isCancelled()) {
            ViewFinder.byId(view, R.id.container_scores).setVisibility(View.GONE);
            if (match.isPreMatch()) {
                // The format follows the device's 24-hour setting. For example, a 18:05 start
                // shows as "~18:05" or "~6:05 PM".
                Format FMT = new SimpleDateFormat(DateFormat.is24HourFormat(inflater.getContext())?"HH:mm":"h:mm a");
                CharSequence startTime = FMT.format(match.start_date);
                ViewFinder.textViewById(view, R.id.txt_status).setText("~"+startTime);
            } else if (match.isPostponed() ) {
                ViewFinder.textViewById(view, R.id.txt_status).setText("Postponed");
            } else if (match.isCancelled() ) {
                ViewFinder.textViewById(view, R.id.txt_status).setText("Cancelled");
            }
        } else {
            ViewGroup team1ScoresContainer = (ViewGroup)ViewFinder.byId(view, R.id.container_team1_scores);
            ViewGroup team2ScoresContainer = (ViewGroup)ViewFinder.byId(view, R.id.container_team2_scores);
            // Both containers are cleared before the loop, so a reused row does not pile up map
            // cells from a previous binding.
            team1ScoresContainer.removeAllViews();
            team2ScoresContainer.removeAllViews();
            // One cell per game is added to each team's column. For example, games 16–12 and 9–16
            // give team 1 "16","9" and team 2 "12","16", with the first cell bolded for team 1 and
            // the second for team 2. A tied map bolds neither cell.
            for (CsgoGame game: ((CsgoMatch)match).getGames()){
                View team1ScoreView = inflater.inflate(R.layout.csgo_item_cell_map_score, team1ScoresContainer, false);
                View team2ScoreView = inflater.inflate(R.layout.csgo_item_cell_map_score, team2ScoresContainer, false);
                ViewFinder.textViewById(team1ScoreView, R.id.txt_map_score).setText(String.valueOf(game.team1_map_round_wins));
                ViewFinder.textViewById(team2ScoreView, R.id.txt_map_score).setText(String.valueOf(game.team2_map_round_wins));
                if ( game.team1_map_round_wins > game.team2_map_round_wins ) {
                    ViewFinder.textViewById(team1ScoreView, R.id.txt_map_score).setTypeface(null, Typeface.BOLD);
                } else if ( game.team2_map_round_wins > game.team1_map_round_wins ) {
                    ViewFinder.textViewById(team2ScoreView, R.id.txt_map_score).setTypeface(null, Typeface.BOLD);
                }
                team1ScoresContainer.addView(team1ScoreView);
                team2ScoresContainer.addView(team2ScoreView);
            }
            // The totals come from the match-level score fields, not from a sum of the per-map
            // cells.
            ViewFinder.textViewById(view, R.id.txt_team1_total_score).setText(String.valueOf(match.team1_score));
            ViewFinder.textViewById(view, R.id.txt_team2_total_score).setText(String.valueOf(match.team2_score));
            if(match.isInMatch()) {
                // A null current game means the match is live but no game is under way, which
                // shows "Up Next".
                CsgoGame currentGame = (CsgoGame) match.getCurrentGame();
                if (currentGame != null ) {
                    StringBuilder status = new StringBuilder();
                    // The set label is optional. For example, "OT1", "Round 3" and map "Mirage"
                    // give "OT1 Round 3 - Mirage", and without a set label the status is "Round 3
                    // - Mirage".
                    if(currentGame.last_map_round_set_label != null) {
                        status.append(currentGame.last_map_round_set_label);
                        status.append(" ");
                    }
                    status.append(currentGame.last_map_round_label);
                    status.append(" - ");
                    status.append(currentGame.map.name);
                    ViewFinder.textViewById(view, R.id.txt_status).setText(status);
                } else {
                    ViewFinder.textViewById(view, R.id.txt_status).setText("Up Next");
                }
            } else if(match.isPostMatch()) {
                ViewFinder.textViewById(view, R.id.txt_status).setText("Final");
            }
        }

        showSubscriptions(view, match);
        hilightWinners(view, match);

        return view;
    }

    @Override
    protected void showSubscriptions(View view, Match match) {
        // The status text follows the match's own subscription, and each team name follows that
        // team's subscription.
        followColor(ViewFinder.textViewById(view, R.id.txt_status), match.isSubscribed());
        followColor(ViewFinder.textViewById(view, R.id.txt_team1_name), match.getTeam1().isSubscribed());
        followColor(ViewFinder.textViewById(view, R.id.txt_team2_name), match.getTeam2().isSubscribed());
    }

    @Override
    protected void hilightWinners(View view, Match match) {
        // Both totals are reset to NORMAL first, so a reused row does not keep a previous bold.
        // The winner check compares references with ==, so it bolds a total only when
        // getWinningTeam returns the same object as getTeam1 or getTeam2. Any other result,
        // including null, leaves both totals normal.
        ViewFinder.textViewById(view, R.id.txt_team1_total_score).setTypeface(null, Typeface.NORMAL);
        ViewFinder.textViewById(view, R.id.txt_team2_total_score).setTypeface(null, Typeface.NORMAL);
        if (match.getWinningTeam() == match.getTeam1()) {
            ViewFinder.textViewById(view, R.id.txt_team1_total_score).setTypeface(null, Typeface.BOLD);
        } else if (match.getWinningTeam() == match.getTeam2()) {
            ViewFinder.textViewById(view, R.id.txt_team2_total_score).setTypeface(null, Typeface.BOLD);
        }
    }
}
