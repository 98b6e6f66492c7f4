/*
 * Binds the team stats card: it picks one standing of the team, then shows a header with the
 * competition and place, the win-loss record, the last-five record and the streak. Without a
 * competition name it uses the team's recent standing; with one, it searches the team's standings
 * for that competition. When no standing is found, every field gets a placeholder.
 */
package com.fenvedex.esports.content.common.team.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.util.StringUtils;

public class InfoStatsBinder extends ViewBinder<Team, InfoStatsBinder.ViewHolder> {

    protected final String slug;
    protected final String competitionName;

    public InfoStatsBinder(String slug, String competitionName) {
        this.slug = slug;
        this.competitionName = competitionName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_team_info_stats_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Team item) {
        Team team = item;
        Context context = viewHolder.itemView.getContext();

        Standing currentStanding = null;
        String competitionTitle = null;

        // No competition given: use the recent standing and title it with that competition's
        // localized short name.
        if (competitionName == null) {
            currentStanding = team.getRecentStanding();
            if (currentStanding != null) {
                competitionTitle = currentStanding.getCompetition().getLocalizedShortName();
            }
        } else {
            // The loop does not stop at a hit, so if several standings match, the last one wins.
            // Names are compared case-insensitively on the raw short name, and the title is
            // competitionName exactly as passed in.
            for (Standing standing : team.getStandings()) {
                if (standing.getCompetition().getRawShortName().equalsIgnoreCase(competitionName)) {
                    currentStanding = standing;
                    competitionTitle = competitionName;
                }
            }
        }

        // Both branches set all four fields, so a recycled holder never keeps another team's
        // stats.
        if (currentStanding == null) {
            displayEmptyStats(viewHolder);
        } else {
            // If the ordinal string for ranking 3 is "3rd" and the title is "Spring", the header
            // reads "Spring (3rd place)".
            String headerString = String.format("%1$s (%2$s place)", competitionTitle,
                    StringUtils.getOrdinalString(currentStanding.ranking));
            viewHolder.team_stats_header.setText(headerString);

            // The same resource formats both the overall record and the last-five record from
            // their wins and losses.
            viewHolder.txt_team_record.setText(context.getString(R.string.common_standings_wins_record, currentStanding.wins, currentStanding.losses));
            viewHolder.txt_team_last5.setText(context.getString(R.string.common_standings_wins_record, currentStanding.last_five_wins, currentStanding.last_five_losses));
            // An empty or null streak shows "-".
            viewHolder.txt_team_streak.setText(TextUtils.isEmpty(currentStanding.streak) ? "-" : currentStanding.streak);
        }
    }

    private void displayEmptyStats(ViewHolder viewHolder) {
        viewHolder.team_stats_header.setText(R.string.common_team_page_info_stats);
        viewHolder.txt_team_record.setText("-");
        viewHolder.txt_team_last5.setText("-");
        viewHolder.txt_team_streak.setText("-");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView team_stats_header;
        TextView txt_team_record;
        TextView txt_team_last5;
        TextView txt_team_streak;

        public ViewHolder(View itemView) {
            super(itemView);
            team_stats_header = (TextView) itemView.findViewById(R.id.team_stats_header);
            txt_team_record = (TextView) itemView.findViewById(R.id.txt_team_record);
            txt_team_last5 = (TextView) itemView.findViewById(R.id.txt_team_last5);
            txt_team_streak = (TextView) itemView.findViewById(R.id.txt_team_streak);
        }
    }
}
