/*
 * Shows esports as follow rows in the onboarding list. The shared view binder handles the followed
 * state and icon, and the base adapter supplies the click handling.
 */
package com.fenvedex.esports.preapp.onboarding.esports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;

/**
 * Esports adapter for onboarding flow.
 */
public class OnboardingEsportsAdapter extends AbstractOnboardingAdapter<Esport, FollowBaseViewHolder> {

    public OnboardingEsportsAdapter(Context context) {
        super(context);
    }

    @Override
    public FollowBaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_follow_item_row, parent, false);
        return new FollowBaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FollowBaseViewHolder holder, final int position) {
        final Esport item = getItem(position);

        // A null item returns early, leaving the recycled holder with whatever it last showed and
        // with its old click listener.
        if (item == null) {
            return;
        }

        viewBinder.bindEsports(holder, item);
        holder.itemView.setOnClickListener(getOnClickListener(holder, item));
    }
}
