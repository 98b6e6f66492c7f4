/*
 * Shows mixed search results in one list. The binder method is chosen by each item's runtime type,
 * and any non-null row opens the follow dialog when tapped.
 */
package com.fenvedex.esports.myscore.follow.adapter;

import android.content.Context;

import com.fenvedex.esports.content.common.follow.FollowBaseViewHolder;
import com.fenvedex.esports.myscore.network.model.CompetitionSnapshot;
import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.network.FollowableModel;

public class FollowSearchPresenter extends FollowBasePresenter<FollowableModel> {

    public FollowSearchPresenter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(FollowBaseViewHolder holder, int position) {
        final FollowableModel model = getItem(position);
        if(model != null) {
            // Competitions, teams and players each get their own binder. Any other FollowableModel
            // is left unbound but still gets the follow dialog listener below.
            if (model instanceof CompetitionSnapshot) {
                followViewBinder.bindCompetitions(holder, (CompetitionSnapshot) model);
            } else if (model instanceof TeamSnapshot) {
                followViewBinder.bindTeam(holder, (TeamSnapshot) model);
            } else if (model instanceof PlayerSnapshot) {
                followViewBinder.bindPlayer(holder, (PlayerSnapshot) model);
            }
            holder.itemView.setOnClickListener(getFollowOnClickListener(model));
        }
    }
}
