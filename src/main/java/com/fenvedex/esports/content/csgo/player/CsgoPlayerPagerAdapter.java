/*
 * Chooses the fragment for each pager page from its descriptor type. Info descriptors get a
 * CsgoInfoPage built from the descriptor, and stats descriptors get a CsgoStatsPage built from its
 * player. Any other descriptor falls back to the base adapter.
 */
package com.fenvedex.esports.content.csgo.player;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.player.PlayerPagerAdapter;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.esports.content.csgo.player.info.CsgoInfoPage;
import com.fenvedex.esports.content.csgo.player.stats.CsgoStatsPage;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;

import java.util.ArrayList;

public class CsgoPlayerPagerAdapter extends PlayerPagerAdapter {
    public CsgoPlayerPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> pageDescriptors) {
        super(fragmentManager, pageDescriptors);
    }

    @Override
    protected BaseRefreshableFragment createFragment(PageDescriptor desc) {
        // The cast runs before the type checks, so every descriptor passed here must be a
        // PlayerPageDescriptor, even one that reaches super.
        PlayerPageDescriptor playerDescriptor = (PlayerPageDescriptor) desc;
        if (desc instanceof InfoPageDescriptor) {
            return CsgoInfoPage.newInstance(playerDescriptor);
        }
        else if (desc instanceof StatsPageDescriptor) {
            // The descriptor's player field has the base type and is cast to CsgoPlayer.
            return CsgoStatsPage.newInstance((CsgoPlayer) playerDescriptor.player);
        }
        else return super.createFragment(desc);
    }
}
