/*
 * Turns each page descriptor into a Hots page fragment. An info descriptor gets a HotsInfoPage
 * built from the player's slug, the competition name and the id as text. A stats descriptor gets a
 * HotsStatsPage holding the whole player. Any other descriptor goes to the base adapter.
 */
package com.fenvedex.esports.content.hots.player;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.player.PlayerPagerAdapter;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.esports.content.hots.player.info.HotsInfoPage;
import com.fenvedex.esports.content.hots.player.stats.HotsStatsPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;

public class HotsPlayerPagerAdapter extends PlayerPagerAdapter {
    public HotsPlayerPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected BaseRefreshableFragment createFragment(PageDescriptor desc) {
        BaseRefreshableFragment fragment;
        // The cast runs before the type checks, so every descriptor, even one that falls through
        // to the base adapter, must be a PlayerPageDescriptor.
        PlayerPageDescriptor d = (PlayerPageDescriptor)desc;
        if (desc instanceof InfoPageDescriptor) {
            // The id is turned into a string because the info page takes it as text and uses it to
            // fetch the player itself.
            fragment = HotsInfoPage.newInstance(d.player.getSlug(), d.competitionName, String.valueOf(d.player.id));
        }
        else if (desc instanceof StatsPageDescriptor) {
            // The cast expects the descriptor's player to be a HotsPlayer.
            fragment = HotsStatsPage.newInstance((HotsPlayer)d.player);
        }
        else {
            fragment = super.createFragment(desc);
        }
        return fragment;
    }
}
