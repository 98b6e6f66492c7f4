/*
 * Binds a player to a roster row. The holder looks up its views once. Each bind loads the
 * headshot, colors the in-game name by whether the player is followed, and fills in the real name
 * and position with localized text.
 */
package com.fenvedex.esports.content.common.team.roster.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Player;
import com.fenvedex.esports.network.model.Headshot;
import com.fenvedex.framework.android.view.BestFitImageView;

public class GenericRosterViewBinder<T extends Player> extends RosterViewBinder<T, GenericRosterViewBinder.GenericRosterViewHolder> {

    @Override
    public GenericRosterViewHolder onCreateViewHolder(ViewGroup parent) {
        return new GenericRosterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_roster, parent, false));
    }


    @Override
    public void onBindViewHolder(GenericRosterViewHolder view_holder, T player) {
        view_holder.loadPlayerHeadShot(player.headshot);
        // The color is set on every bind, in both states, so a recycled row never keeps the
        // followed color of the player it showed before.
        followColor(view_holder.txt_player_name, player.isSubscribed());
        view_holder.txt_player_name.setText(player.getLocalizedInGameName());
        view_holder.txt_player_real_name.setText(player.getLocalizedRealLifeName());
        view_holder.txt_player_position.setText(player.getLocalizedPosition());
    }

    public static class GenericRosterViewHolder extends RosterViewBinder.RosterViewHolder {

        public TextView txt_player_name;
        public TextView txt_player_real_name;
        public TextView txt_player_position;
        public BestFitImageView img_player;

        public GenericRosterViewHolder(View itemView) {
            super(itemView);

            txt_player_name = (TextView) itemView.findViewById(R.id.txt_player_name);
            txt_player_real_name = (TextView) itemView.findViewById(R.id.txt_player_real_name);
            txt_player_position = (TextView) itemView.findViewById(R.id.txt_player_position);
            img_player = (BestFitImageView) itemView.findViewById(R.id.img_player);
        }

        /**
         * The silhouette drawable is passed for both drawable arguments, so the same silhouette is
         * used in both of loadBestFit's drawable cases.
         */
        public void loadPlayerHeadShot(Headshot headshot) {
            img_player.loadBestFit(headshot, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        }
    }
}
