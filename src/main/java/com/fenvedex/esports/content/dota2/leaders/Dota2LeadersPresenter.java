/*
 * Presenter for Dota 2 leader lists that changes one thing from the base: tapping a leader opens
 * the player screen for that leader's player, labelled with the competition's raw short name.
 */
package com.fenvedex.esports.content.dota2.leaders;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.content.common.leaders.LeadersPresenter;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.player.Dota2PlayerActivity;

public class Dota2LeadersPresenter extends LeadersPresenter {

    public Dota2LeadersPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClicked(Leader leader) {
        // The player is cast to Dota2Player, so every leader shown here must carry one or the tap
        // throws.
        Intent intent = Dota2PlayerActivity.getIntent(context, (Dota2Player) leader.getPlayer(), leader.getCompetition().getRawShortName());
        context.startActivity(intent);
    }

}
