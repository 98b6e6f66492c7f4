/*
 * Fills roster rows for the shared team presenter. Group headers get their own Dota 2 row layout
 * showing the group label. Player rows are filled from a Dota2Player and send taps to the listener
 * with that player.
 */
package com.fenvedex.esports.content.dota2.team.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.model.dota2.Dota2Player;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

public class Dota2TeamPresenter extends TeamPresenter {

    public Dota2TeamPresenter(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    protected View presentHeaderItem(View view, ViewGroup parent, BaseListAdapter.Header header) {
        // reuseView gets the incoming row, which may be null or a recycled view, along with the
        // header layout and the parent.
        view = reuseView(R.layout.dota2_item_row_roster_header, view, parent);
        ViewFinder.textViewById(view, R.id.txt_title).setText(header.groupLabel);
        return view;
    }

    @Override
    protected void presentPlayerItem(View view, Player player) {
        // Every player reaching this presenter must be a Dota2Player, or the cast throws
        // ClassCastException.
        final Dota2Player dota2Player = (Dota2Player) player;
        // The listener covers the whole row, and setting it again replaces any listener left on a
        // recycled row.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPlayerClicked(dota2Player);
            }
        });

        // The silhouette drawable is given for both fallback image arguments, with the row and an
        // image-loader tag id passed along.
        ViewFinder.bestFitImageViewById(view, R.id.img_player).loadBestFit(dota2Player.headshot, view, R.id.tag_image_loader, R.drawable.ic_silhouette, R.drawable.ic_silhouette);
        // The name's color follows the subscription state, and this runs before the name text is
        // set.
        followColor(ViewFinder.textViewById(view, R.id.txt_player_name), dota2Player.isSubscribed());
        ViewFinder.textViewById(view, R.id.txt_player_name).setText(dota2Player.in_game_name);
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(dota2Player.real_life_name);
        ViewFinder.textViewById(view, R.id.txt_player_position).setText(dota2Player.position);
    }
}
