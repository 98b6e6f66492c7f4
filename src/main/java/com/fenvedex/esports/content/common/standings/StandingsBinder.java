/*
 * Fills one standings row with the team logo, rank label and localized team name, colouring the
 * name by whether the team is followed. It fills two stat columns whose meaning depends on the
 * season's standings type. Tapping the row opens the team screen. It consumes the StandingItem
 * pairs built by StandingsAdapter, and its columns line up with the titles StandingsHeaderBinder
 * sets for the same type.
 */
package com.fenvedex.esports.content.common.standings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class StandingsBinder extends ViewBinder<StandingsAdapter.StandingItem, StandingsBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_row_standings, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, StandingsAdapter.StandingItem item) {
        final Context context = viewHolder.itemView.getContext();
        final Standing standing = item.standing;
        // Returning here leaves a recycled holder showing whatever was last bound to it, including
        // its old click listener.
        if (standing == null || standing.getTeam() == null) {
            return;
        }

        // Logo.PLACEHOLDER and Logo.ERROR are passed as the fallback images for the team logo.
        viewHolder.imgTeamLogo.loadBestFit(standing.getTeam().getLogo(), Logo.PLACEHOLDER, Logo.ERROR);
        viewHolder.txtTeamRank.setText(standing.ranking_label);
        viewHolder.txtTeamName.setText(standing.getTeam().getLocalizedFullName());
        // A team with isSubscribed() true gets the followed colour, and every other team gets the
        // unfollowed colour.
        viewHolder.txtTeamName.setTextColor(ContextCompat.getColor(context,
                (standing.getTeam().isSubscribed()) ? R.color.followed : R.color.unfollowed));

        // Record and points columns depend on the standings type
        switch (item.season.getStandingsType()) {
            // Both columns reuse the same wins-record format; for example, 7 wins and 3 losses
            // fill the record, while 4 and 1 from the last five games fill the second column.
            case WINS:
                // wins-losses
                viewHolder.txtTeamRecord.setText(context.getString(R.string.common_standings_wins_record,
                        standing.wins, standing.losses));
                // last five wins - last five losses
                viewHolder.txtTeamPoints.setText(context.getString(R.string.common_standings_wins_record,
                        standing.last_five_wins, standing.last_five_losses));
                break;
            // StandingsAdapter drops UNKNOWN seasons, so rows reach this branch only for the other
            // types; for example, 21 points are shown as the plain text "21".
            default: // Points
                // wins-losses-ties
                viewHolder.txtTeamRecord.setText(context.getString(R.string.common_standings_points_record,
                        standing.wins, standing.losses, standing.ties));
                // points
                viewHolder.txtTeamPoints.setText(String.valueOf(standing.points));
        }

        // Enable OnClick for the row
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The team is checked again at click time, and the standing's competition is
                // passed along with the team to build the team screen intent.
                if (standing.getTeam() != null) {
                    final Context context = v.getContext();
                    final Intent intent = TeamActivity.getIntent(context, standing.getTeam(), standing.competition);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Looks up each child view once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtTeamRank;
        public final BestFitImageView imgTeamLogo;
        public final TextView txtTeamName;
        public final TextView txtTeamRecord;
        public final TextView txtTeamPoints;

        public ViewHolder(View itemView) {
            super(itemView);
            txtTeamRank = (TextView) itemView.findViewById(R.id.txt_team_rank);
            imgTeamLogo = (BestFitImageView) itemView.findViewById(R.id.img_team_logo);
            txtTeamName = (TextView) itemView.findViewById(R.id.txt_team_name);
            txtTeamRecord = (TextView) itemView.findViewById(R.id.txt_team_record);
            txtTeamPoints = (TextView) itemView.findViewById(R.id.txt_team_points);
        }
    }

}
