/*
 * Adds Hots navigation to the shared leaders list: tapping a leader opens that player's Hots
 * player screen.
 */
package com.fenvedex.esports.content.hots.leaders;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.content.common.leaders.LeadersPresenter;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.player.HotsPlayerActivity;

public class HotsLeadersPresenter extends LeadersPresenter {

    public HotsLeadersPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClicked(Leader leader) {
        // The player must be a HotsPlayer or the cast fails. The competition's raw short name is
        // passed along with the player.
        Intent intent = HotsPlayerActivity.getIntent(context, (HotsPlayer) leader.getPlayer(), leader.getCompetition().getRawShortName());
        context.startActivity(intent);
    }
}
