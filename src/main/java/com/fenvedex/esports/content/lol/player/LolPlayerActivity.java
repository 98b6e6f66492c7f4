/*
 * Player screen for this game. fetchData loads the player by slug and id, stores it with setPlayer
 * and then calls presentData; failures go to the shared failureCallback. setupFragment places one
 * LolPlayerPager, built from the stored player and competition name, into the master container.
 * refreshFragment asks that pager to redraw its data. Both methods find the pager by the same
 * fixed tag.
 */
package com.fenvedex.esports.content.lol.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.network.request.LolPlayerRequest;
import com.fenvedex.network.ModelRequest;

public class LolPlayerActivity extends PlayerActivity {

    private static final String PLAYER_PAGER_FRAGMENT_TAG = LolPlayerPager.class.getSimpleName();

    public static Intent getIntent(Context context, LolPlayer player, String competitionName) {
        return getIntent(context, LolPlayerActivity.class, player, competitionName);
    }

    @Override
    protected void fetchData() {
        LolPlayerRequest request = new LolPlayerRequest(getSlug(), getPlayerId());
        request.addSuccess(new ModelRequest.Success<LolPlayer>() {
            @Override
            public void onSuccess(LolPlayer player) {
                setPlayer(player);
                presentData();
            }
        });
        request.addFailure(failureCallback);
        asyncModelRequest(request);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment playerPagerFragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // Looking up by tag first means a pager that the FragmentManager restored after recreation
        // is reused instead of being replaced by a fresh copy.
        if (playerPagerFragment == null) {
            // The cast expects getPlayer to hold the LolPlayer stored by fetchData, so a player
            // must already be set before this runs.
            playerPagerFragment = LolPlayerPager.newInstance((LolPlayer) getPlayer(), getCompetitionName());
            fm.beginTransaction().replace(R.id.fragment_container_master,
                    playerPagerFragment, PLAYER_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // The lookup returns null if setup never ran or its asynchronous commit has not executed
        // yet; in that case there is nothing to refresh.
        if (fragment != null) {
            LolPlayerPager playerPagerFragment = (LolPlayerPager) fragment;
            playerPagerFragment.refreshPresentedData();
        }
    }
}
