/*
 * Binds a Dota 2 player row with the generic binding and makes a tap open that player's screen,
 * passing along the competition name the binder was built with.
 */
package com.fenvedex.esports.content.dota2.team.team.binder;

import android.view.View;

import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.player.Dota2PlayerActivity;

public class Dota2RosterViewBinder extends GenericRosterViewBinder<Dota2Player> {
    private String competitionName;

    public Dota2RosterViewBinder(String competitionName) {
        super();
        this.competitionName = competitionName;
    }

    @Override
    public void onBindViewHolder(GenericRosterViewHolder viewHolder, final Dota2Player player) {
        super.onBindViewHolder(viewHolder, player);
        // A new listener is set on every bind, so a reused row opens the player it now shows, not
        // one it showed before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context comes from the clicked view, so the binder holds no context of its
                // own.
                v.getContext().startActivity(Dota2PlayerActivity.getIntent(v.getContext(), player, competitionName));
            }
        });
    }

}
