/*
 * Creates and fills the row views for team search results. onCreateViewHolder inflates the team
 * row layout into a TeamNormalVH, whose constructor looks up the name, esport, logo and follow
 * views once. onBindViewHolder then copies one TeamSnapshot into those views. The follow icon is
 * chosen from the team's subscription flag on every bind.
 */
package com.fenvedex.esports.search.TeamSearchResults;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.model.Logo;
import com.fenvedex.esports.search.AbsSearchViewBinder;
import com.fenvedex.framework.android.view.BestFitImageView;

public class TeamSearchViewBinder extends AbsSearchViewBinder<TeamSnapshot, TeamSearchViewBinder.TeamNormalVH> {

    @Override
    public TeamNormalVH onCreateViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new TeamNormalVH(inflater.inflate(R.layout.item_row_team_search, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamNormalVH teamViewHolder, final TeamSnapshot team) {
        // A null team leaves the recycled holder showing whatever it held before, including its
        // old click listener.
        if (team != null) {
            // The Logo placeholder and error drawables cover the loading and failed-load states.
            teamViewHolder.teamImage.loadBestFit(team.getLogo(), Logo.PLACEHOLDER, Logo.ERROR);
            teamViewHolder.teamText.setText(team.getLocalizedFullName());
            teamViewHolder.teamEsportName.setText(team.getLocalizedEsportFullName());
            // The heart is filled blue when the team is subscribed and outlined grey otherwise.
            teamViewHolder.itemFollow.setImageResource(team.isSubscribed() ? R.drawable.follow_heart_filled_blue : R.drawable.follow_heart_border_grey);
            // This listener always opens TeamActivity. TeamSearchAdapter sets its own row listener
            // after calling this method, so within that adapter this one is replaced.
            teamViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launch = TeamActivity.getIntent(v.getContext(), team.getSlug(), Integer.toString(team.id),
                            team.getLocalizedFullName());
                    v.getContext().startActivity(launch);
                }
            });
        }
    }

    /**
     * The views are found once at creation, so binding does no layout lookups.
     */
    public static class TeamNormalVH extends NormalVH {
        public TextView teamText;
        public TextView teamEsportName;
        public BestFitImageView teamImage;
        public ImageView itemFollow;

        public TeamNormalVH(View itemView) {
            super(itemView);
            teamText = (TextView) itemView.findViewById(R.id.txt_team_name);
            teamEsportName = (TextView) itemView.findViewById(R.id.txt_esport_name);
            teamImage = (BestFitImageView) itemView.findViewById(R.id.img_team_logo);
            itemFollow = (ImageView) itemView.findViewById(R.id.btn_follow);
        }
    }
}
