/*
 * Maps page descriptors to Dota 2 page fragments. An info descriptor yields a Dota2InfoPage, a
 * stats descriptor yields a Dota2StatsPage for the descriptor's player, and any other kind falls
 * back to the shared PlayerPagerAdapter.
 */
package com.fenvedex.esports.content.dota2.player;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.player.PlayerPagerAdapter;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.esports.content.dota2.player.info.Dota2InfoPage;
import com.fenvedex.esports.content.dota2.player.stats.Dota2StatsPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;

public class Dota2PlayerPagerAdapter extends PlayerPagerAdapter {

    public Dota2PlayerPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> pageDescriptors) {
        super(fm, pageDescriptors);
    }

    @Override
    protected BaseRefreshableFragment createFragment(PageDescriptor descriptor) {
        // The cast runs before the type checks, so every descriptor passed in, including those
        // later handed to super, must be a PlayerPageDescriptor, or a ClassCastException is
        // thrown.
        PlayerPageDescriptor pageDescriptor = (PlayerPageDescriptor) descriptor;

        if (descriptor instanceof InfoPageDescriptor) {
            return Dota2InfoPage.newInstance(pageDescriptor);
        } else if (descriptor instanceof StatsPageDescriptor) {
            return Dota2StatsPage.newInstance((Dota2Player) pageDescriptor.player);
        } else {
            return super.createFragment(descriptor);
        }
    }
}
