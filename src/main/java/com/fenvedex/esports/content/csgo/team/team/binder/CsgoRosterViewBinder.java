/*
 * Binds a roster row for a Csgo player and makes the row open that player's screen, along with the
 * competition name given at construction.
 */
package com.fenvedex.esports.content.csgo.team.team.binder;

import android.view.View;

import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.player.CsgoPlayerActivity;

public class CsgoRosterViewBinder extends GenericRosterViewBinder<CsgoPlayer> {

    private String competitionName;

    public CsgoRosterViewBinder(String competitionName) {
        this.competitionName = competitionName;
    }

    @Override
    public void onBindViewHolder(GenericRosterViewHolder viewHolder, final CsgoPlayer player) {
        super.onBindViewHolder(viewHolder, player);
        // A listener is set on every bind, replacing the one left on a recycled row, so a tap
        // opens the player bound last.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(CsgoPlayerActivity.getIntent(v.getContext(),
                        player, competitionName));
            }
        });
    }
}
