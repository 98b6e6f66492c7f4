/*
 * Shows one CS:GO player: fetchData requests the player over the network and, on success, stores
 * it with setPlayer and then calls presentData. setupFragment adds a pager fragment built from
 * that player only if none with its tag is attached yet. refreshFragment asks an existing pager to
 * re-present the current data. Both fragment methods look the pager up by the same class-name tag,
 * so they always act on the same instance.
 */
package com.fenvedex.esports.content.csgo.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.network.request.CsgoPlayerRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoPlayerActivity extends PlayerActivity {

    /**
     * The FragmentManager keeps tagged fragments across activity recreation, so this tag also
     * finds a pager that was restored rather than newly created.
     */
    private static final String PLAYER_PAGER_FRAGMENT_TAG = CsgoPlayerPager.class.getSimpleName();

    public CsgoPlayerActivity() {

    }

    /**
     * Passes this class to the shared helper so the intent it builds opens the CS:GO subclass.
     */
    public static Intent getIntent(Context context, CsgoPlayer player, String competitionName) {
        return PlayerActivity.getIntent(context, CsgoPlayerActivity.class, player, competitionName);
    }

    @Override
    protected void fetchData() {
        CsgoPlayerRequest playerRequest = new CsgoPlayerRequest(getSlug(), getPlayerId());
        playerRequest.addSuccess(new ModelRequest.Success<CsgoPlayer>() {
            @Override
            public void onSuccess(CsgoPlayer player) {
                // The player is stored before presentData runs, so presentation reads the new
                // record.
                setPlayer(player);
                presentData();
            }
        });
        // Errors go to the failure callback inherited from the base class.
        playerRequest.addFailure(failureCallback);
        asyncModelRequest(playerRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // Keeps an existing pager instead of building and replacing it again.
        if (fragment == null) {
            // getPlayer returns the base Player type; the cast holds because fetchData stores a
            // CsgoPlayer.
            fragment = CsgoPlayerPager.newInstance((CsgoPlayer) getPlayer(), getCompetitionName());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, PLAYER_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // Does nothing if the pager has not been added yet.
        if(fragment != null) {
            CsgoPlayerPager playerPager = (CsgoPlayerPager) fragment;
            playerPager.refreshPresentedData();
        }
    }
}
