/*
 * Binds a Hots player row with the generic roster layout and makes the row open that player's
 * screen, carrying the competition name given at construction.
 */
package com.fenvedex.esports.content.hots.team.team.binder;

import android.content.Intent;
import android.view.View;

import com.fenvedex.esports.content.common.team.roster.binder.GenericRosterViewBinder;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.player.HotsPlayerActivity;

public class HotsRosterViewBinder extends GenericRosterViewBinder<HotsPlayer> {

    private final String competitionName;

    public HotsRosterViewBinder(String competitionName) {
        this.competitionName = competitionName;
    }

    @Override
    public void onBindViewHolder(GenericRosterViewHolder holder, final HotsPlayer player) {
        // The base binding fills the row first; the listener is then set on every bind, replacing
        // any listener left from an earlier player if the holder is reused.
        super.onBindViewHolder(holder, player);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = HotsPlayerActivity.getIntent(v.getContext(), player, HotsRosterViewBinder.this.competitionName);
                v.getContext().startActivity(intent);
            }
        });
    }
}
