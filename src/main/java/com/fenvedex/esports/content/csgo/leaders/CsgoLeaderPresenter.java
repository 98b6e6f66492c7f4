/*
 * Leaders list presenter for CS:GO. Tapping a leader opens the player screen for that leader's
 * player, passing along the leader competition's raw short name.
 */
package com.fenvedex.esports.content.csgo.leaders;

import android.content.Context;
import android.content.Intent;

import com.fenvedex.esports.content.common.leaders.LeadersPresenter;
import com.fenvedex.esports.content.common.network.model.Leader;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.player.CsgoPlayerActivity;

public class CsgoLeaderPresenter extends LeadersPresenter {

    public CsgoLeaderPresenter(Context context) {
        super(context);
    }

    @Override
    protected void onItemClicked(Leader leader) {
        // The player is cast to CsgoPlayer, so every leader reaching this presenter must carry a
        // CsgoPlayer or a ClassCastException is thrown.
        Intent intent = CsgoPlayerActivity.getIntent(context, (CsgoPlayer) leader.getPlayer(), leader.competition.getRawShortName());
        context.startActivity(intent);
    }

}
