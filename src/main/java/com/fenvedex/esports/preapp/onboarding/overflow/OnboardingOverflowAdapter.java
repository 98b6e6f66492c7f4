/*
 * Binds the overflow screen's sectioned list of followed items and tracks which ones the user
 * toggles. Each row is drawn by the view binder for its model type, with a followed flag taken
 * from followedUris. A tap moves the item's URI between followedUris and removedFollowedUris and
 * redraws that row. The activity supplies followedUris and reads removedFollowedUris on resume and
 * on save, so both sets are shared objects.
 */
package com.fenvedex.esports.preapp.onboarding.overflow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.BaseOnboardingViewBinder;
import com.fenvedex.esports.preapp.onboarding.model.PopularCompetition;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Header;

import java.util.HashSet;
import java.util.Set;

public class OnboardingOverflowAdapter extends BaseHeaderRecyclerAdapter<FollowableModel, OnboardingOverflowAdapter.HeaderViewHolder, FollowBaseViewHolder> {

    private BaseOnboardingViewBinder viewBinder;
    /**
     * URIs shown as followed; replaced wholesale by setFollowedUris.
     */
    private Set<String> followedUris = new HashSet<>();
    /**
     * URIs the user turned off since the adapter was created; it is not reset by setFollowedUris,
     * which lets the activity keep toggles across resumes.
     */
    private Set<String> removedFollowedUris = new HashSet<>();

    public OnboardingOverflowAdapter(Context context) {
        viewBinder = new BaseOnboardingViewBinder(context);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myscore_following_header_item_row, parent, false));
    }

    @Override
    public FollowBaseViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return new FollowBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.myscore_follow_item_row, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(final HeaderViewHolder viewHolder, Header header) {
        viewHolder.textTitle.setText(header.label);
    }

    @Override
    public void onBindNormalViewHolder(final FollowBaseViewHolder viewHolder, final FollowableModel followableModel) {
        // The flag is read at bind time, so a row shows a new state only after notifyItemChanged
        // rebinds it.
        final boolean isFollowed = followedUris.contains(followableModel.api_uri);
        if (followableModel instanceof Esport) {
            viewBinder.bindEsports(viewHolder, (Esport) followableModel, isFollowed);
        } else if (followableModel instanceof PopularCompetition) {
            viewBinder.bindCompetitions(viewHolder, (PopularCompetition) followableModel, isFollowed);
        } else if (followableModel instanceof TeamSnapshot) {
            viewBinder.bindTeams(viewHolder, (TeamSnapshot) followableModel, isFollowed);
        } else if (followableModel instanceof PopularTeams) {
            viewBinder.bindTeams(viewHolder, (PopularTeams) followableModel, isFollowed);
        }
        // A model of none of the four types is left unbound here but still gets this click
        // listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap moves the URI from one set to the other. Example: tapping a followed A
                // once gives followed {} and removed {A}; tapping again restores followed {A} and
                // removed {}.
                if (followedUris.contains(followableModel.api_uri)) {
                    followedUris.remove(followableModel.api_uri);
                    removedFollowedUris.add(followableModel.api_uri);
                } else {
                    followedUris.add(followableModel.api_uri);
                    removedFollowedUris.remove(followableModel.api_uri);
                }
                // The position is read at click time rather than captured at bind, so it reflects
                // where the row sits now.
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
        });
    }

    public void setFollowedUris(Set<String> followedUris) {
        // Stores the caller's set itself, so taps change the set the activity passed in.
        this.followedUris = followedUris;
    }

    public Set<String> getRemovedFollowedUris() {
        // Returns the live set, so later taps are visible to the caller.
        return removedFollowedUris;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView textTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            textTitle = (TextView) itemView.findViewById(R.id.txt_title);
            // Header holders are kept out of the recycle pool, so a header view is not reused for
            // another position.
            setIsRecyclable(false);
        }
    }
}
