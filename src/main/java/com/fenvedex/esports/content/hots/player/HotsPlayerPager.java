/*
 * Hots version of the player pager. newInstance attaches the player and competition name as
 * arguments, and initPagerAdapter builds the Hots adapter over the base page descriptors.
 */
package com.fenvedex.esports.content.hots.player;

import com.fenvedex.esports.content.common.player.PlayerPager;
import com.fenvedex.esports.content.hots.network.model.HotsPlayer;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class HotsPlayerPager extends PlayerPager {
    public static HotsPlayerPager newInstance(HotsPlayer player, String competitionName) {
        // withArgs returns the base type, so the result is cast back to this class.
        return (HotsPlayerPager)new HotsPlayerPager().withArgs(player, competitionName);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        return new HotsPlayerPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
