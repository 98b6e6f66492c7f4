/*
 * Renders rows of the hots team roster list. Section headers use their own layout and show the
 * group label. Each player row shows the headshot, in-game name, real name and position. A tap on
 * a row sends that player to the listener.
 */
package com.fenvedex.esports.content.hots.team.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.model.hots.HotsPlayer;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

public class HotsTeamPresenter extends TeamPresenter {

    public HotsTeamPresenter(Context context, TeamPresenter.Listener listener) {
        super(context, listener);
    }

    @Override
    protected View presentHeaderItem(View convertView, ViewGroup container, BaseListAdapter.Header header) {
        View view = reuseView(R.layout.hots_item_row_roster_header, convertView, container);
        ViewFinder.textViewById(view, R.id.txt_title).setText(header.groupLabel);
        return view;
    }

    @Override
    protected void presentPlayerItem(View view, Player p) {
        // Every Player given to this method must be a HotsPlayer; any other subclass makes this
        // cast throw ClassCastException.
        final HotsPlayer hotsPlayer = (HotsPlayer) p;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPlayerClicked(hotsPlayer);
            }
        });
        // The silhouette drawable is passed for both fallback images, and the view and tag id are
        // handed to the loader with the headshot.
        ViewFinder.bestFitImageViewById(view, R.id.img_player).loadBestFit(
                hotsPlayer.headshot, view, R.id.tag_image_loader, R.drawable.ic_silhouette, R.drawable.ic_silhouette
        );
        // The name's color follows the player's subscription state and is applied before the name
        // text is set.
        followColor(ViewFinder.textViewById(view, R.id.txt_player_name), hotsPlayer.isSubscribed());
        ViewFinder.textViewById(view, R.id.txt_player_name).setText(hotsPlayer.in_game_name);
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(hotsPlayer.real_life_name);
        ViewFinder.textViewById(view, R.id.txt_player_position).setText(hotsPlayer.position);
    }
}
