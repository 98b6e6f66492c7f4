/*
 * Creates and fills one standings row from a Standing. It first cancels any logo load still
 * pending on a recycled row, then sets the logo, rank label, team name and the name's colour. A
 * missing team gives a null logo and null name, and the unfollowed colour. The record and points
 * views are cached in the holder but left for the caller to fill.
 */
package com.fenvedex.esports.content.common.standings.binder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Standing;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.framework.android.view.BestFitImageView;

public class GenericStandingsViewBinder<T extends Standing> extends StandingsViewBinder<T, GenericStandingsViewBinder.GenericStandingsViewHolder> {

    @Override
    public GenericStandingsViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericStandingsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.common_item_row_standings, parent, false));
    }

    @Override
    public void onBindViewHolder(GenericStandingsViewHolder viewHolder, Standing standing) {
        //cancel any pending logo request left on this recycled row
        ImageLoader.ImageContainer container =
                (ImageLoader.ImageContainer) viewHolder.itemView.getTag(R.id.tag_image_loader);
        if (container != null) {
            container.cancelRequest();
        }

        // With no team a null logo is passed; the placeholder and error images are given for the
        // empty and failed cases.
        viewHolder.imgTeamLogo.loadBestFit(standing.getTeam() != null ? standing.getTeam().getLogo() : null, viewHolder.itemView, R.id.tag_image_loader,
                Logo.PLACEHOLDER, Logo.ERROR);

        viewHolder.txtTeamRank.setText(standing.ranking_label);
        viewHolder.txtTeamName.setText(standing.getTeam() != null ? standing.getTeam().getLocalizedFullName() : null);
        final Context context = viewHolder.itemView.getContext();
        // The followed colour is used only when a team exists and is subscribed, so a teamless row
        // always gets the unfollowed colour.
        viewHolder.txtTeamName.setTextColor(ContextCompat.getColor(context, standing.getTeam() != null && standing.getTeam().isSubscribed() ? R.color.followed : R.color.unfollowed));

    }

    /**
     * Looks up the row's five views once per holder, so rebinding a recycled row does no further
     * view searches.
     */
    public static class GenericStandingsViewHolder extends StandingsViewHolder {

        public TextView txtTeamRank;
        public BestFitImageView imgTeamLogo;
        public TextView txtTeamName;
        public TextView txtTeamRecord;
        public TextView txtTeamPoints;

        public GenericStandingsViewHolder(View itemView) {
            super(itemView);
            txtTeamRank = (TextView) itemView.findViewById(R.id.txt_team_rank);
            imgTeamLogo = (BestFitImageView) itemView.findViewById(R.id.img_team_logo);
            txtTeamName = (TextView) itemView.findViewById(R.id.txt_team_name);
            txtTeamRecord = (TextView) itemView.findViewById(R.id.txt_team_record);
            txtTeamPoints = (TextView) itemView.findViewById(R.id.txt_team_points);
        }
    }
}
