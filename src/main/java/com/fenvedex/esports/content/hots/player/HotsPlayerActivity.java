/*
 * Runs the screen for one Hots player. fetchData requests the player by slug and id, stores the
 * result with setPlayer and then calls presentData. setupFragment adds one pager fragment under a
 * fixed tag. refreshFragment looks up that same tag and tells the pager to refresh what it shows.
 * All three are overrides of PlayerActivity, so PlayerActivity decides when each one runs.
 */
package com.fenvedex.esports.content.hots.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.network.request.HotsPlayerRequest;
import com.fenvedex.network.ModelRequest;

public class HotsPlayerActivity extends PlayerActivity {
    /**
     * setupFragment and refreshFragment both use this tag, so both find the same pager instance.
     */
    private static final String PLAYER_PAGER_FRAGMENT_TAG = HotsPlayerPager.class.getSimpleName();

    /**
     * Uses the base helper to build the launch intent, with this class as the target.
     */
    public static Intent getIntent(Context context, HotsPlayer player, String competitionName) {
        return getIntent(context, HotsPlayerActivity.class, player, competitionName);
    }

    @Override
    protected void fetchData() {
        HotsPlayerRequest playerRequest = new HotsPlayerRequest(getSlug(), getPlayerId());
        playerRequest.addSuccess(new ModelRequest.Success<HotsPlayer>() {
            @Override
            public void onSuccess(HotsPlayer player) {
                // The player is stored before presentData runs, so anything read through getPlayer
                // afterwards sees the fetched HotsPlayer.
                setPlayer(player);
                presentData();
            }
        });
        // A failed request goes to the failureCallback shared from the base class.
        playerRequest.addFailure(failureCallback);
        asyncModelRequest(playerRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // A new pager is created only when none exists under the tag. A pager the fragment manager
        // already restored is reused, so a second one is never stacked into the container.
        if (fragment == null) {
            // The cast expects getPlayer to hold a HotsPlayer, as fetchData stores.
            fragment = HotsPlayerPager.newInstance((HotsPlayer)getPlayer(), getCompetitionName());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, PLAYER_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // If the pager has not been added yet, the refresh is skipped.
        if (fragment != null) {
            HotsPlayerPager playerPager = (HotsPlayerPager) fragment;
            playerPager.refreshPresentedData();
        }
    }
}
