/*
 * Base RecyclerView adapter for onboarding lists of followable items, where tapping a row toggles
 * follow state. The list is swapped whole through setFollowableModels, which redraws every row.
 * Subclasses bind rows with the shared viewBinder and attach the listener from getOnClickListener.
 * That listener both updates the binder's follow state and broadcasts the change on the default
 * EventBus.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.content.common.follow.FollowUnfollowEvent;
import com.fenvedex.esports.network.FollowableModel;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public abstract class AbstractOnboardingAdapter<T extends FollowableModel, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    /**
     * Holds the caller's list reference; a null list counts as zero items.
     */
    protected ArrayList<T> followableModels;
    protected OnboardingViewBinder viewBinder;
    protected OnboardingCache onboardingCache;

    public AbstractOnboardingAdapter(final Context context) {
        viewBinder = new OnboardingViewBinder(context);
        onboardingCache = ScoreApplication.getGraph().getOnboardingCache();
    }

    /**
     * Returns null when the list is null or empty; otherwise position must be within the list's
     * bounds.
     */
    protected T getItem(final int position) {
        return (followableModels != null && !followableModels.isEmpty()) ? followableModels.get(position) : null;
    }

    public void setFollowableModels(final ArrayList<T> followableModels) {
        this.followableModels = followableModels;
        // Redraws every row, because the list is replaced wholesale rather than diffed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (followableModels == null) ? 0 : followableModels.size();
    }

    @NonNull
    protected View.OnClickListener getOnClickListener(final FollowBaseViewHolder followBaseViewHolder, final FollowableModel followableModel) {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Follow state is looked up by the model's api_uri, so models sharing a URI toggle
                // together. The binder is updated before the event is posted, so listeners see the
                // new state.
                if (viewBinder.isFollowed(followableModel.api_uri)) {
                    viewBinder.removeFollowed(followBaseViewHolder, followableModel);
                    EventBus.getDefault().post(new FollowUnfollowEvent(followableModel, false));
                } else {
                    viewBinder.setFollowed(followBaseViewHolder, followableModel);
                    EventBus.getDefault().post(new FollowUnfollowEvent(followableModel, true));
                }
            }
        };
    }

}
