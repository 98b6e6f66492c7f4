/*
 * Base for match scoreboard recycler items. It resolves the winner and loser colours and the
 * status string ids once in the constructor, maps the game's status text to a display label, marks
 * each team as winner or loser, and opens a team screen when a logo with stats is tapped.
 * Subclasses supply the layout id, the game, both teams and the team colours, and they call
 * bindWinnerStatus from their own bind.
 */
package com.fenvedex.esports.content.common.match.viewmodel.matchup;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.framework.android.adapter.RecyclerViewmodelAdapter;
import com.fenvedex.framework.util.ContextUtils;

public abstract class ScoreboardViewmodel extends RecyclerViewmodelAdapter.RecyclerViewmodel {
    protected final Context context;

    /**
     * The colours are resolved to colour values at construction, while the string fields hold
     * resource ids that are resolved only when used.
     */
    @ColorInt
    private final int winnerColour;

    @ColorInt
    private final int loserColour;

    @StringRes
    private final int winnerString;

    @StringRes
    private final int loserString;

    /**
     * Package-private so subclasses in this package can reuse the same status labels.
     */
    @StringRes
    final int statusFinal;

    @StringRes
    final int statusInProgress;

    @StringRes
    final int statusPreGame;

    @StringRes
    final int statusForfeit;

    @StringRes
    final int statusDisqualified;

    @StringRes
    final int statusCancelled;

    private final Competition competition;

    ScoreboardViewmodel(Context context,
                        Competition competition,
                        @LayoutRes int layoutId) {
        super(layoutId);

        this.context = context;
        this.competition = competition;
        winnerColour = ContextCompat.getColor(context, R.color.white);
        loserColour = ContextCompat.getColor(context, R.color.manatee_gray);
        winnerString = R.string.common_scores_match_scoreboard_winner;
        loserString = R.string.common_scores_match_scoreboard_loser;
        statusFinal = R.string.common_scores_match_status_final;
        statusInProgress = R.string.common_matchup_status_in_progress;
        statusPreGame = R.string.common_matchup_status_pre_game;
        statusForfeit = R.string.common_scores_match_status_forfeit;
        statusDisqualified = R.string.common_scores_match_status_disqualification;
        statusCancelled = R.string.common_scores_match_status_cancelled;
    }

    public abstract Game getGame();

    @ColorInt
    public abstract int getTeamColor(Team team);

    public abstract Team getTeam2();

    public abstract Team getTeam1();

    public void onLogoClick(View v, Team team) {
        // A tap on a team without stats is ignored.
        if (team.has_stats) {
            Context context = v.getContext();
            Activity activityContext = ContextUtils.getActivityContext(context);
            // When an Activity is found, the tapped logo view is the shared element of the
            // transition; otherwise the team screen opens without one.
            if (activityContext != null) {
                context.startActivity(
                        TeamActivity.getIntent(context, team, competition),
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                                activityContext,
                                v,
                                context.getString(R.string.transition_header_image)).toBundle());
            } else {
                context.startActivity(TeamActivity.getIntent(context, team, competition));
            }
        }
    }

    public String getGameStatus() {
        Game game = getGame();
        String string;

        // Switching on a String calls hashCode, so game.status must not be null. Any status not
        // listed falls through to final, and so do post-game and free-win. For example, paused
        // reads as in progress.
        switch (game.status) {
            case "pre-game":
                string = context.getString(statusPreGame);
                break;
            case "picks and bans":
            case "paused":
            case "in-game":
                string = context.getString(statusInProgress);
                break;
            case "cancelled":
                string = context.getString(statusCancelled);
                break;
            case "forfeit":
                string = context.getString(statusForfeit);
                break;
            case "disqualification":
                string = context.getString(statusDisqualified);
                break;
            case "post-game":
            case "free-win":
            default:
                string = context.getString(statusFinal);
                break;
        }

        return string;
    }

    void bindWinnerStatus(TextView team1StatusView, TextView team2StatusView, boolean hasWinner, boolean team1Wins) {
        // Without a winner both labels are hidden. With a winner, one team gets the winner text
        // and the other the loser text. For example, team1Wins false gives team 1 the loser label
        // in manatee gray and team 2 the winner label in white.
        if (hasWinner) {
            bindWinnerStatus(team1StatusView, team1Wins);
            bindWinnerStatus(team2StatusView, !team1Wins);
        } else {
            team1StatusView.setVisibility(View.GONE);
            team2StatusView.setVisibility(View.GONE);
        }
    }

    private void bindWinnerStatus(TextView statusView, boolean winner) {
        statusView.setText(winner ? winnerString : loserString);
        statusView.setTextColor(winner ? winnerColour : loserColour);
        // Visibility is set back to VISIBLE because an earlier bind with no winner may have hidden
        // the view.
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScoreboardViewmodel)) return false;

        ScoreboardViewmodel that = (ScoreboardViewmodel) o;

        // getGame, getTeam1 and getTeam2 must return non-null here, since equals is called on
        // each. The competition is not compared.
        return getGame().equals(that.getGame())
                && getTeam1().equals(that.getTeam1())
                && getTeam2().equals(that.getTeam2());

    }
}
