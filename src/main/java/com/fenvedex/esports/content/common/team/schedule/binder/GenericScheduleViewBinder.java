/*
 * Binds one Match row of a team's schedule, seen from the team whose id the binder was built with.
 * The row shows the opponent, chosen by comparing both team ids with teamId. It also shows a date
 * line that joins the formatted start date with the opponent's short name, and the competition
 * label. The status column depends on the match phase and the spoiler-mode preference. Finished
 * matches show win/loss and score, or a neutral final label. Live matches show the score or an
 * in-progress label. Other matches show the start time in 12- or 24-hour form, following the
 * device setting.
 */
package com.fenvedex.esports.content.common.team.schedule.binder;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;

import java.text.SimpleDateFormat;

public class GenericScheduleViewBinder extends ScheduleViewBinder<Match, GenericScheduleViewBinder.GenericScheduleViewHolder> {

    /**
     * These formatters are kept per binder and reused on every bind. SimpleDateFormat is not
     * thread-safe, so they should only be used from the binding thread. No locale or time zone is
     * passed, so they use the defaults.
     */
    private SimpleDateFormat dateFMT = new SimpleDateFormat("MMM d");
    private SimpleDateFormat time24FMT = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat time12FMT = new SimpleDateFormat("h:mm a");

    public GenericScheduleViewBinder(int teamId) {
        super(teamId);
    }

    @Override
    public GenericScheduleViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericScheduleViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_row_schedule, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(GenericScheduleViewHolder viewHolder, Match match) {

        Team versusTeam;
        // If team1 is not the bound team, team1 is the opponent; otherwise team2 is. For example,
        // with teamId 7, team1 id 7 and team2 id 9, the opponent is team2. If neither id equals
        // teamId, team1 is shown.
        if (match.getTeam1().id != teamId) {
            versusTeam = match.getTeam1();
        } else {
            versusTeam = match.getTeam2();
        }

        final Context context = viewHolder.itemView.getContext();

        viewHolder.txtDate.setText(
                context.getString(R.string.common_team_match_date,
                        dateFMT.format(match.start_date),
                        versusTeam.getLocalizedShortName()
                )
        );
        viewHolder.txtCompetition.setText(
                match.getLocalizedCompetitionLabel()
        );

        // Spoiler mode decides whether finished and live matches reveal results; the checks run on
        // every bind, so a preference change shows up on the next bind.
        if (match.isPostMatch()) {
            final StringBuilder scores = new StringBuilder();
            if (PrefUtils.isSpoilerModeEnabled()) {
                // For a tie no win/loss word is added, so the text starts with the space, e.g. "
                // 1-1". Otherwise the winner's id decides between the win and loss strings, e.g.
                // "W 16-12".
                if (!match.tie_match) {
                    if (match.getWinningTeam().id == teamId) {
                        scores.append(context.getString(R.string.common_team_match_result_win));
                    } else {
                        scores.append(context.getString(R.string.common_team_match_result_loss));
                    }
                }

                scores.append(" ");
                scores.append(appendTeamScores(match));

            } else {
                // With spoilers off, a finished match only says it is final and hides both outcome
                // and score.
                scores.append(context.getString(R.string.common_scores_match_status_final));
            }
            viewHolder.txtStatus.setText(scores.toString());
        } else if (match.isInMatch()) {
            if (PrefUtils.isSpoilerModeEnabled()) {
                viewHolder.txtStatus.setText(appendTeamScores(match));
            } else {
                viewHolder.txtStatus.setText(
                        context.getString(R.string.common_matchup_status_in_progress));
            }
        } else {
            // Any match that is neither finished nor live is treated as upcoming and shows its
            // start time.
            viewHolder.txtStatus.setText(
                    DateFormat.is24HourFormat(context) ?
                            time24FMT.format(match.start_date) :
                            time12FMT.format(match.start_date)
            );
        }

    }

    /**
     * Builds the score with the bound team's score first. For example, if the bound team is team2
     * with team1_score 16 and team2_score 12, the result is "12-16".
     */
    private String appendTeamScores(Match match) {
        StringBuilder scores = new StringBuilder();
        if (match.getTeam1().id == teamId) {
            scores.append(match.team1_score);
            scores.append("-");
            scores.append(match.team2_score);
        } else {
            scores.append(match.team2_score);
            scores.append("-");
            scores.append(match.team1_score);
        }
        return scores.toString();
    }

    public static class GenericScheduleViewHolder extends ScheduleViewBinder.ScheduleViewHolder {

        public TextView txtDate;
        public TextView txtCompetition;
        public TextView txtStatus;

        public GenericScheduleViewHolder(View itemView) {
            super(itemView);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
            txtCompetition = (TextView) itemView.findViewById(R.id.txt_competition);
            txtStatus = (TextView) itemView.findViewById(R.id.txt_status);
        }
    }
}
