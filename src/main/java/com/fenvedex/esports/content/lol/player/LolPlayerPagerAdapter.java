/*
 * Creates the page fragment for each descriptor. Info descriptors get a LolInfoPage, stats
 * descriptors get a LolStatsPage for the descriptor's player, and any other kind is handed to the
 * parent adapter.
 */
package com.fenvedex.esports.content.lol.player;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.player.PlayerPagerAdapter;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.esports.content.lol.player.info.LolInfoPage;
import com.fenvedex.esports.content.lol.player.stats.LolStatsPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;

public class LolPlayerPagerAdapter extends PlayerPagerAdapter {

    public LolPlayerPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> pageDescriptors) {
        super(fragmentManager, pageDescriptors);
    }

    @Override
    protected BaseRefreshableFragment createFragment(PageDescriptor desc) {
        // Every descriptor must be a PlayerPageDescriptor, because this cast runs before the
        // instanceof checks and throws for any other type, even one the parent could handle.
        PlayerPageDescriptor pageDescriptor = (PlayerPageDescriptor) desc;
        if (desc instanceof InfoPageDescriptor) {
            return LolInfoPage.newInstance(pageDescriptor);
        } else if (desc instanceof StatsPageDescriptor) {
            return LolStatsPage.newInstance((LolPlayer)pageDescriptor.player);
        }
        return super.createFragment(desc);
    }
}
