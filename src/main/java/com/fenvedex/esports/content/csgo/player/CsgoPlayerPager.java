/*
 * Shared player pager that supplies a CS:GO adapter; newInstance stores the player and competition
 * name as arguments through the base withArgs.
 */
package com.fenvedex.esports.content.csgo.player;

import com.fenvedex.esports.content.common.player.PlayerPager;
import com.fenvedex.esports.content.csgo.network.model.CsgoPlayer;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CsgoPlayerPager extends PlayerPager {
	public static CsgoPlayerPager newInstance(CsgoPlayer player, String competitionName) {
		return (CsgoPlayerPager) new CsgoPlayerPager().withArgs(player, competitionName);
	}

	@Override
	protected BasePagerAdapter initPagerAdapter() {
		// The child fragment manager is used because the pages are nested inside this fragment.
		return new CsgoPlayerPagerAdapter(getChildFragmentManager(), getPageDescriptors());
	}
}
