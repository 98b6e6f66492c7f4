/*
 * Fills roster rows for TeamPresenter: header rows show the adapter header's group label, and
 * player rows show a CsgoPlayer's headshot, names and position and forward a tap on the row to the
 * listener with that player.
 */
package com.fenvedex.esports.content.csgo.team.team;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.team.team.TeamPresenter;
import com.fenvedex.esports.network.model.common.Player;
import com.fenvedex.esports.network.model.csgo.CsgoPlayer;
import com.fenvedex.framework.android.adapter.BaseListAdapter;
import com.fenvedex.framework.android.view.ViewFinder;

public class CsgoTeamPresenter extends TeamPresenter {

    public CsgoTeamPresenter(Context context, Listener listener) {
        super(context, listener);
    }

    @Override
    protected View presentHeaderItem(View view, ViewGroup parent, BaseListAdapter.Header header) {
        // The old view and parent are passed to reuseView together with the Csgo roster header
        // layout.
        View item = reuseView(R.layout.csgo_item_row_roster_header, view, parent);

        ViewFinder.textViewById(item, R.id.txt_title).setText(header.groupLabel);

        return item;
    }

    @Override
    protected void presentPlayerItem(final View view, Player p) {
        // Every player handed in must be a CsgoPlayer; any other Player subtype makes this cast
        // throw ClassCastException.
        final CsgoPlayer player = (CsgoPlayer) p;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final CsgoPlayer captured above is what the listener receives, so the
                // callback gets the Csgo type, not the plain Player.
                listener.onPlayerClicked(player);
            }
        });

        // ic_silhouette is given for both fallback drawables, and R.id.tag_image_loader is passed
        // along with the row view.
        ViewFinder.bestFitImageViewById(view, R.id.img_player)
                .loadBestFit(player.headshot, view, R.id.tag_image_loader, R.drawable.ic_silhouette, R.drawable.ic_silhouette);

        // followColor gets the name view and the player's subscribed flag before the name text is
        // set.
        followColor(ViewFinder.textViewById(view, R.id.txt_player_name), player.isSubscribed());

        ViewFinder.textViewById(view, R.id.txt_player_name).setText(player.in_game_name);
        ViewFinder.textViewById(view, R.id.txt_player_real_name).setText(player.real_life_name);
        ViewFinder.textViewById(view, R.id.txt_player_position).setText(player.position);
    }

}
