/*
 * Player row binder that keeps the generic roster row content and adds a click that opens the
 * player with this binder's competition name.
 */
package com.fenvedex.esports.content.lol.team.team.binder;

import android.view.View;

import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.player.LolPlayerActivity;

public class LolRosterViewBinder extends GenericRosterViewBinder<LolPlayer> {

    private String competitionName;

    public LolRosterViewBinder(String competitionName) {
        this.competitionName = competitionName;
    }

    @Override
    public void onBindViewHolder(GenericRosterViewHolder viewHolder, final LolPlayer player) {
        super.onBindViewHolder(viewHolder, player);
        // A new listener replaces the old one on every bind, so a recycled row opens the player it
        // currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(LolPlayerActivity.getIntent(v.getContext(),
                        player, competitionName));
            }
        });
    }
}
