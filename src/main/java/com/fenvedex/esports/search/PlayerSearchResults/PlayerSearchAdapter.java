/*
 * Adapter for player search results. The shared PlayerSearchViewBinder builds and fills each row,
 * and this class then attaches two tap handlers. The follow button opens the inherited follow
 * dialog, and the whole row opens a player screen. Both taps log an analytics event with the
 * inherited search term. When a follow changes, every row is redrawn, so each heart icon is
 * re-chosen from its player's subscription state.
 */
package com.fenvedex.esports.search.PlayerSearchResults;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.commonentity.CommonPlayerActivity;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.myscore.network.model.ParentSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.search.AbsSearchAdapter;

class PlayerSearchAdapter extends AbsSearchAdapter<PlayerSnapshot, PlayerSearchViewBinder.PlayerNormalVH> {

    private final PlayerSearchViewBinder playerSearchViewBinder;
    /**
     * Kept so the follow button can check whether the adapter was built with an AppCompatActivity,
     * which showFollowDialog needs.
     */
    final Context context;

    PlayerSearchAdapter(Context context) {
        super(context);

        this.context = context;
        playerSearchViewBinder = new PlayerSearchViewBinder();
    }

    @Override
    public PlayerSearchViewBinder.PlayerNormalVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return playerSearchViewBinder.onCreateViewHolder(parent, inflater);
    }

    @Override
    public void onBindViewHolder(final PlayerSearchViewBinder.PlayerNormalVH viewHolder, int position) {

        final PlayerSnapshot player = data.get(position);
        playerSearchViewBinder.onBindViewHolder(viewHolder, player);

        viewHolder.itemFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog and its analytics event run only when the context is an
                // AppCompatActivity; with any other context the tap does nothing.
                if (context instanceof AppCompatActivity) {
                    showFollowDialog((AppCompatActivity) context, player, viewHolder);
                    ScoreApplication.getGraph().getScoreAnalytics().tagPlayerSearchSelected(searchTerm, player);
                }
            }
        });

        // Set after the binder runs, so it replaces the row listener the binder attaches. A slug
        // that isTier1Snapshot accepts opens PlayerActivity, and any other slug opens
        // CommonPlayerActivity. Both get the slug, the id as a string and the localized in-game
        // name.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch;

                if (ParentSnapshot.isTier1Snapshot(player.getSlug())) {
                    launch = PlayerActivity.getIntent(v.getContext(), player.getSlug(), Integer.toString(player.id), player.getLocalizedInGameName());
                } else {
                    launch = CommonPlayerActivity.getIntent(v.getContext(), player.getSlug(), Integer.toString(player.id), player.getLocalizedInGameName());
                }
                v.getContext().startActivity(launch);

                ScoreApplication.getGraph().getScoreAnalytics().tagPlayerSearchSelected(searchTerm, player);
            }
        });
    }

    @Override
    public void onFollowStatusChanged(FollowableModel followableModel, boolean wasAdded) {
        // Rebinds all rows, not only the changed player.
        notifyDataSetChanged();
    }
}
