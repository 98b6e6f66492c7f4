/*
 * Activity that loads a Dota 2 player and hosts a Dota2PlayerPager for it. fetchData requests the
 * player by slug and id, stores the result with setPlayer and then calls presentData.
 * setupFragment adds the pager under a fixed tag only when no fragment with that tag exists yet,
 * and refreshFragment looks up the same tag to push fresh data into an existing pager.
 */
package com.fenvedex.esports.content.dota2.player;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.PlayerActivity;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.network.request.Dota2PlayerRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2PlayerActivity extends PlayerActivity {
    /**
     * The tag ties setupFragment and refreshFragment to the same fragment instance, including one
     * the FragmentManager restores after the activity is recreated.
     */
    private static final String PLAYER_PAGER_FRAGMENT_TAG = Dota2PlayerPager.class.getSimpleName();

    public static Intent getIntent(Context context, Dota2Player player, String competitionName) {
        return getIntent(context, Dota2PlayerActivity.class, player, competitionName);
    }

    @Override
    protected void fetchData() {
        Dota2PlayerRequest playerRequest = new Dota2PlayerRequest(getSlug(), getPlayerId());
        playerRequest.addSuccess(new ModelRequest.Success<Dota2Player>() {
            @Override
            public void onSuccess(Dota2Player result) {
                setPlayer(result);
                presentData();
            }
        });
        playerRequest.addFailure(failureCallback);

        asyncModelRequest(playerRequest);
    }

    @Override
    protected void setupFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // The lookup comes first so that a restored pager is kept, instead of a second one being
        // put into the container.
        if (fragment == null) {
            fragment = Dota2PlayerPager.newInstance((Dota2Player) getPlayer(), getCompetitionName());
            fm.beginTransaction().replace(R.id.fragment_container_master, fragment, PLAYER_PAGER_FRAGMENT_TAG).commit();
        }
    }

    @Override
    protected void refreshFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PLAYER_PAGER_FRAGMENT_TAG);
        // When the pager has not been added yet, nothing is refreshed, so setupFragment must run
        // before updates can reach it.
        if (fragment != null) {
            Dota2PlayerPager playerPager = (Dota2PlayerPager) fragment;
            playerPager.refreshPresentedData();
        }
    }
}
