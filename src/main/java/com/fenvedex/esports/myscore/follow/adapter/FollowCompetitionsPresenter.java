/*
 * Shows competitions as follow rows, binding each through the shared view binder and opening the
 * follow dialog when a row is tapped.
 */
package com.fenvedex.esports.myscore.follow.adapter;

import android.content.Context;

import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.content.common.follow.dialog.FollowDialog;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;

public class FollowCompetitionsPresenter extends FollowBasePresenter<CompetitionSnapshot> implements FollowDialog.FollowStatusUpdateListener {

    public FollowCompetitionsPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(FollowBaseViewHolder holder, int position) {
        final CompetitionSnapshot competitionSnapshot = getItem(position);
        if(competitionSnapshot != null) {
            this.followViewBinder.bindCompetitions(holder, competitionSnapshot);
            // The listener is set on every bind because row views are recycled and may still hold
            // the listener of an earlier item.
            holder.itemView.setOnClickListener(getFollowOnClickListener(competitionSnapshot));
        }
    }
}
