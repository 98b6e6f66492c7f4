/*
 * Renders the rows of a Lol team roster. Group headers show their label in a dedicated header
 * layout. Each player row shows headshot, in-game name, real name and position, colours the name
 * by subscription state and reports taps to the listener inherited from TeamPresenter.
 */
package com.fenvedex.esports.content.lol.team.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.model.lol.LolPlayer;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

public class LolTeamPresenter extends TeamPresenter {

    public LolTeamPresenter(final Context context, final Listener listener)
    {
        super(context, listener);
    }

    @Override
    protected View presentHeaderItem (View convertView, ViewGroup parent, BaseListAdapter.Header header)
    {
        // The view returned by reuseView, not the incoming argument, is the one that gets filled
        // and returned.
        convertView = reuseView(R.layout.lol_item_row_roster_header, convertView, parent);

        ViewFinder.textViewById(convertView, R.id.txt_title).setText(header.groupLabel);

        return convertView;
    }


    @Override
    protected void presentPlayerItem (View convertView, final Player p)
    {
        // Callers must pass a LolPlayer; any other Player subclass throws ClassCastException here.
        final LolPlayer item = (LolPlayer) p;
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The final local captured above is what reaches the listener, so each row reports
                // its own player.
                listener.onPlayerClicked(item);
            }
        });

        // The silhouette drawable serves for both of the last two image arguments.
        ViewFinder.bestFitImageViewById(convertView, R.id.img_player).loadBestFit(item.headshot, convertView, R.id.tag_image_loader,
                R.drawable.ic_silhouette, R.drawable.ic_silhouette);

        followColor(ViewFinder.textViewById(convertView, R.id.txt_player_name),item.isSubscribed());

        ViewFinder.textViewById(convertView, R.id.txt_player_name).setText(item.in_game_name);
        ViewFinder.textViewById(convertView, R.id.txt_player_real_name).setText(item.real_life_name);
        ViewFinder.textViewById(convertView, R.id.txt_player_position).setText(item.position);
    }

}
