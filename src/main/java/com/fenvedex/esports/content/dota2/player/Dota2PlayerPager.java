/*
 * Pager fragment for a Dota 2 player, created with the player and competition name as arguments,
 * that supplies a Dota2PlayerPagerAdapter for its pages.
 */
package com.fenvedex.esports.content.dota2.player;

import com.fenvedex.esports.content.common.player.PlayerPager;
import com.fenvedex.esports.content.dota2.network.model.Dota2Player;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class Dota2PlayerPager extends PlayerPager {
    public static Dota2PlayerPager newInstance(Dota2Player player, String competitionName) {
        return (Dota2PlayerPager) new Dota2PlayerPager().withArgs(player, competitionName);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The pages are nested inside this fragment, so the adapter gets the child fragment
        // manager.
        return new Dota2PlayerPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
