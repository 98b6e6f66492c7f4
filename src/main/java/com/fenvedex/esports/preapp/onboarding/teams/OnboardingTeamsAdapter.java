/*
 * Shows popular teams, one PopularTeams item per follow row, in a RecyclerView for onboarding. It
 * follows the same path as the search adapter. Each view type inflates the same follow row layout.
 * Binding reads the item at the position from the inherited list and passes it to the inherited
 * viewBinder. The row's click listener comes from the inherited getOnClickListener.
 */
package com.fenvedex.esports.preapp.onboarding.teams;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;
import com.fenvedex.esports.preapp.onboarding.model.PopularTeams;

public class OnboardingTeamsAdapter extends AbstractOnboardingAdapter<PopularTeams, RecyclerView.ViewHolder> {

    public OnboardingTeamsAdapter(Context context) {
        super(context);
    }

    private static final int HEADER_TYPE_VIEWHOLDER = 1;
    private static final int NORMAL_TYPE_VIEWHOLDER = 2;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        return new FollowBaseViewHolder(
                layoutInflater.inflate(R.layout.myscore_follow_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PopularTeams teams = getItem(position);
        // The cast holds because onCreateViewHolder only ever returns a FollowBaseViewHolder.
        FollowBaseViewHolder fbvHolder = (FollowBaseViewHolder) holder;

        // A null item skips both binding and setting the click listener for that row.
        if (teams != null) {
            viewBinder.bindTeams(fbvHolder, teams);
            holder.itemView.setOnClickListener(getOnClickListener(fbvHolder, teams));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 0 yields 1, and positions 1, 2, 3 and so on yield 2.
        if (position == 0) {
            return HEADER_TYPE_VIEWHOLDER;
        } else {
            return NORMAL_TYPE_VIEWHOLDER;
        }
    }
}
