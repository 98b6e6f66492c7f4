/*
 * Player pager for this game: it stores the player and competition name as fragment arguments and
 * supplies a LolPlayerPagerAdapter built on the child fragment manager and the inherited page
 * descriptors.
 */
package com.fenvedex.esports.content.lol.player;

import com.fenvedex.esports.content.common.player.PlayerPager;
import com.fenvedex.esports.content.lol.network.model.LolPlayer;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class LolPlayerPager extends PlayerPager {

    public static LolPlayerPager newInstance(LolPlayer player, String competitionName) {
        return (LolPlayerPager) new LolPlayerPager().withArgs(player, competitionName);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new LolPlayerPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
