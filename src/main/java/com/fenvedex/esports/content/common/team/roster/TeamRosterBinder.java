/*
 * Turns each roster entry, a player paired with a competition, into a list row showing the
 * player's headshot, in-game name, real name and position, and opens that player's screen when the
 * row is tapped. The adapter calls onCreateViewHolder to inflate a row; ViewHolder looks up its
 * child views once there, and onBindViewHolder fills those cached views for whichever item the row
 * currently shows.
 */
package com.fenvedex.esports.content.common.team.roster;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.framework.android.view.BestFitImageView;

public class TeamRosterBinder extends ViewBinder<TeamRosterPage.RosterItem, TeamRosterBinder.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_roster, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final TeamRosterPage.RosterItem item) {
        // The silhouette drawable is passed as both drawable arguments of loadBestFit.
        viewHolder.loadPlayerHeadShot(item.player.headshot);

        // The name view is styled from the player's subscription state before its text is set.
        followColor(viewHolder.txt_player_name, item.player.isSubscribed());

        viewHolder.txt_player_name.setText(item.player.getLocalizedInGameName());
        viewHolder.txt_player_real_name.setText(item.player.getLocalizedRealLifeName());
        viewHolder.txt_player_position.setText(item.player.getLocalizedPosition());

        // A new listener is set on every bind, replacing the one from the item this recycled row
        // showed before, so a tap opens the player and competition captured from the current item.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.getContext().startActivity(PlayerActivity.getIntent(v.getContext(), item.player, item.competition));
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_player_name;
        public TextView txt_player_real_name;
        public TextView txt_player_position;
        public BestFitImageView img_player;

        /**
         * Each view is looked up and cast once per holder; if the layout's ids point to other view
         * types, the casts throw ClassCastException here, not during binding.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            txt_player_name = (TextView) itemView.findViewById(R.id.txt_player_name);
            txt_player_real_name = (TextView) itemView.findViewById(R.id.txt_player_real_name);
            txt_player_position = (TextView) itemView.findViewById(R.id.txt_player_position);
            img_player = (BestFitImageView) itemView.findViewById(R.id.img_player);
        }

        public void loadPlayerHeadShot(Headshot headshot){
            img_player.loadBestFit(headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        }
    }
}
