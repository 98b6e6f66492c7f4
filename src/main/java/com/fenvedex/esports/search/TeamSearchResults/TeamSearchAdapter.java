/*
 * Fills a RecyclerView with team search hits. A TeamSearchViewBinder creates and fills each row,
 * and the adapter adds the follow-button and row-click behaviour on top. The list, inflater and
 * current search term are inherited from AbsSearchAdapter. Both click paths record a team-search
 * analytics tag with that term. A follow-status change rebinds every row, so the heart icons
 * redraw from each team's subscription flag.
 */
package com.fenvedex.esports.search.TeamSearchResults;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.commonentity.CommonTeamActivity;
import com.fenvedex.esports.content.common.team.TeamActivity;
import com.fenvedex.esports.myscore.network.model.ParentSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.search.AbsSearchAdapter;

class TeamSearchAdapter extends AbsSearchAdapter<TeamSnapshot, TeamSearchViewBinder.TeamNormalVH> {
    /**
     * Kept so a follow tap can check whether it is an AppCompatActivity, which the follow dialog
     * is given.
     */
    final Context context;
    private final TeamSearchViewBinder teamSearchViewBinder;


    TeamSearchAdapter(Context context) {
        super(context);
        this.context = context;

        teamSearchViewBinder = new TeamSearchViewBinder();
    }

    @Override
    public TeamSearchViewBinder.TeamNormalVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return teamSearchViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindViewHolder(final TeamSearchViewBinder.TeamNormalVH viewHolder, int position) {
        final TeamSnapshot team = data.get(position);
        teamSearchViewBinder.onBindViewHolder(viewHolder, team);

        // The follow button acts only when the adapter was built with an AppCompatActivity
        // context. With any other context the tap does nothing and no analytics tag is sent.
        viewHolder.itemFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (context instanceof AppCompatActivity) {
                    showFollowDialog((AppCompatActivity) context, team, viewHolder);
                    ScoreApplication.getGraph().getScoreAnalytics().tagTeamSearchSelected(searchTerm, team);
                }
            }
        });
        // Set after the binder's own row listener, so this one replaces it on every row of this
        // adapter.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch;

                // Tier-1 team slugs open TeamActivity and all others open CommonTeamActivity. Both
                // get the same slug, the numeric id as text and the localized full name.
                if(ParentSnapshot.isTier1Snapshot(team.getSlug())) {
                    launch = TeamActivity.getIntent(v.getContext(), team.getSlug(), Integer.toString(
                            team.id),
                            team.getLocalizedFullName());
                } else {
                    launch = CommonTeamActivity.getIntent(v.getContext(), team.getSlug(),
                            Integer.toString(team.id),
                            team.getLocalizedFullName());
                }
                v.getContext().startActivity(launch);
                ScoreApplication.getGraph().getScoreAnalytics().tagTeamSearchSelected(searchTerm, team);
            }
        });
    }

    @Override
    public void onFollowStatusChanged(FollowableModel followableModel, boolean subscribed) {
        // Refreshes the whole list rather than the single changed team, so every heart icon is
        // redrawn from isSubscribed.
        notifyDataSetChanged();
    }
}
