/*
 * Makes tapping a Lol leader open that player's screen, passing along the short name of the
 * leader's competition.
 */
package com.fenvedex.esports.content.lol.leaders;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.content.common.leaders.LeadersPresenter;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.player.LolPlayerActivity;

public class LolLeadersPresenter extends LeadersPresenter {

    public LolLeadersPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClicked(Leader leader) {
        // The cast assumes each leader's player is a LolPlayer; any other player type throws
        // ClassCastException here.
        LolPlayer player = (LolPlayer) leader.getPlayer();
        Intent intent = LolPlayerActivity.getIntent(context, player, leader.getCompetition().getRawShortName());
        context.startActivity(intent);
    }
}
