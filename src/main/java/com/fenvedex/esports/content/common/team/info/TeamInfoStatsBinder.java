/*
 * Fills the team stats card from one standing: a header with competition and place, then the
 * overall record, the last-five record and the streak. With no competition given, the team's
 * recent standing is used. Otherwise it uses the standing whose competition id matches the given
 * competition. When no standing is found, every field shows a dash.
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
import com.fenvedex.util.StringUtils;

public class TeamInfoStatsBinder extends ViewBinder<TeamInfoAdapter.TeamInfo, TeamInfoStatsBinder.ViewHolder> {

    public TeamInfoStatsBinder() {}

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_team_info_stats_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, TeamInfoAdapter.TeamInfo info) {
        Context context = holder.itemView.getContext();
        // Both stay null until a standing is found; a null standing sends the card to
        // displayEmptyStats.
        String competitionTitle = null;
        Standing currentStanding = null;

        if(info.competition == null) {
            // Here the title comes from the standing's own competition.
            currentStanding = info.team.getRecentStanding();
            if(currentStanding != null) {
                competitionTitle = currentStanding.getCompetition().getLocalizedShortName();
            }
        } else {
            if(info.team.getStandings() != null) {
                // The loop does not stop at a match, so if several standings share the competition
                // id the last one is used.
                for(Standing standing : info.team.getStandings()) {
                    if(standing.getCompetition().id == info.competition.id) {
                        currentStanding = standing;
                        competitionTitle = info.competition.getLocalizedShortName();
                    }
                }
            }
        }

        if(currentStanding == null) {
            displayEmptyStats(holder);
        } else {
            // Fills %1$s with the competition title and %2$s with the ranking's ordinal text from
            // StringUtils.
            String headerString = String.format("%1$s (%2$s place)", competitionTitle, StringUtils.getOrdinalString(currentStanding.ranking));
            holder.team_stats_header.setText(headerString);
            // The record and the last-five fields share one wins/losses string resource, fed the
            // overall counts and the last-five counts respectively.
            holder.txt_team_record.setText(context.getString(R.string.common_standings_wins_record, currentStanding.wins, currentStanding.losses));
            holder.txt_team_last5.setText(context.getString(R.string.common_standings_wins_record, currentStanding.last_five_wins, currentStanding.last_five_losses));
            // An empty or null streak shows as a dash, matching the empty state.
            holder.txt_team_streak.setText(TextUtils.isEmpty(currentStanding.streak) ? "-" : currentStanding.streak);
        }
    }

    /**
     * Resets every field, so a recycled card never keeps another team's numbers.
     */
    private void displayEmptyStats(ViewHolder holder) {
        holder.team_stats_header.setText(R.string.common_team_page_info_stats);
        holder.txt_team_record.setText("-");
        holder.txt_team_last5.setText("-");
        holder.txt_team_streak.setText("-");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Package-visible fields, each looked up once by its view id in the card layout.
         */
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
