/*
 * Binds one row of a team's match schedule: a date-and-opponent line, the competition label, and a
 * status column that depends on the match's state and the spoiler preference; tapping a row opens
 * the match screen. Each ScheduleItem carries the match and the team whose page is showing, and
 * both the opponent and the score order are worked out by comparing team ids with that team. The
 * three SimpleDateFormat fields are created once per binder and shared by every bind.
 */
package com.fenvedex.esports.content.common.team.schedule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.match.MatchActivity;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.framework.util.SafeDateTimeFormatter;

import java.text.SimpleDateFormat;

public class TeamScheduleBinder extends ViewBinder<TeamSchedulePage.ScheduleItem, TeamScheduleBinder.ViewHolder> {
    /**
     * Patterns: "MMM d" is a short month name and day, "HH:mm" shows a 24-hour time such as 19:30,
     * and "h:mm a" shows the same time as 7:30 PM.
     */
    private final SimpleDateFormat dateFMT = new SimpleDateFormat("MMM d");
    private final SimpleDateFormat time24FMT = new SimpleDateFormat("HH:mm");
    private final SimpleDateFormat time12FMT = new SimpleDateFormat("h:mm a");

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final TeamSchedulePage.ScheduleItem item) {
        final Match match = item.match;
        Team versusTeam;

        // The opponent is whichever side is not the page's team; e.g. page team id 7 with team1 id
        // 7 picks team2, and any other team1 id picks team1.
        if (match.getTeam1().id != item.team.id) {
            versusTeam = match.getTeam1();
        } else {
            versusTeam = match.getTeam2();
        }

        Context context = viewHolder.itemView.getContext();

        // The formatted start date and the opponent's short name are combined by the
        // common_team_match_date string.
        viewHolder.txtDate.setText(context.getString(
                R.string.common_team_match_date,
                SafeDateTimeFormatter.format(match.getStartDate(), dateFMT),
                versusTeam.getLocalizedShortName()));
        viewHolder.txtCompetition.setText(match.getLocalizedCompetitionLabel());

        // The checks run in order: finished, live, postponed, cancelled, forfeit,
        // disqualification, else the start time. Forfeit and disqualification results show only
        // with spoiler mode on; with it off, such matches fall through to the start time.
        if (match.isPostMatch()) {
            StringBuilder scores = new StringBuilder();

            // With spoilers on, the status is the win or loss word, a space, then the score from
            // the page team's side, e.g. a win 2-1 gives the win string plus " 2-1". A tie skips
            // the word, leaving only the space and the score.
            if (PrefUtils.isSpoilerModeEnabled()) {
                if (!match.tie_match) {
                    if (match.getWinningTeam().id == item.team.id) {
                        scores.append(context.getString(R.string.common_team_match_result_win));
                    } else {
                        scores.append(context.getString(R.string.common_team_match_result_loss));
                    }
                }
                scores.append(" ");
                scores.append(appendTeamScores(item));
            } else {
                // With spoilers off, a finished match shows only the final label, hiding both
                // outcome and score.
                scores.append(context.getString(R.string.common_scores_match_status_final));
            }

            viewHolder.txtStatus.setText(scores.toString());
        } else if (match.isInMatch()) {
            if (PrefUtils.isSpoilerModeEnabled()) {
                // A live match shows the running score only with spoilers on, and otherwise a
                // generic in-progress label.
                viewHolder.txtStatus.setText(appendTeamScores(item));
            } else {
                viewHolder.txtStatus.setText(context.getString(R.string.common_matchup_status_in_progress));
            }
        } else if (match.isPostponed()) {
            viewHolder.txtStatus.setText(context.getString(R.string.common_scores_match_status_postponed));
        } else if (match.isCancelled()) {
            viewHolder.txtStatus.setText(context.getString(R.string.common_scores_match_status_cancelled));
        } else if (PrefUtils.isSpoilerModeEnabled() && match.isForfeit()) {
            if (match.getWinningTeam().id == item.team.id) {
                viewHolder.txtStatus.setText(context.getString(R.string.common_scores_match_status_win_forfeit));
            } else {
                viewHolder.txtStatus.setText(context.getString(R.string.common_scores_match_status_lose_forfeit));
            }
        } else if (PrefUtils.isSpoilerModeEnabled() && match.isDisqualification()) {
            if (match.getWinningTeam().id == item.team.id) {
                viewHolder.txtStatus.setText(context.getString(R.string.common_scores_match_status_win_dq));
            } else {
                viewHolder.txtStatus.setText(context.getString(R.string.common_scores_match_status_lose_dq));
            }
        } else {
            // Scheduled matches show their start time in 24-hour or 12-hour form, following the
            // device's clock setting.
            viewHolder.txtStatus.setText(DateFormat.is24HourFormat(context) ?
                    SafeDateTimeFormatter.format(match.getStartDate(), time24FMT) :
                    SafeDateTimeFormatter.format(match.getStartDate(), time12FMT)
            );
        }

        // The listener is replaced on every bind, so a recycled row opens the match it currently
        // shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.getContext().startActivity(MatchActivity.getIntent(context, item.match));
            }
        });
    }

    /**
     * Puts the page team's score first; e.g. if the page team is team2, with team1_score 1 and
     * team2_score 3, the result is "3-1".
     */
    private String appendTeamScores(TeamSchedulePage.ScheduleItem item) {
        StringBuilder scores = new StringBuilder();

        if (item.match.getTeam1().id == item.team.id) {
            scores.append(item.match.team1_score);
            scores.append("-");
            scores.append(item.match.team2_score);
        } else {
            scores.append(item.match.team2_score);
            scores.append("-");
            scores.append(item.match.team1_score);
        }

        return scores.toString();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate;
        public TextView txtCompetition;
        public TextView txtStatus;

        /**
         * Child views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtCompetition = (TextView) itemView.findViewById(R.id.txt_competition);
            txtStatus = (TextView) itemView.findViewById(R.id.txt_status);
        }
    }
}
