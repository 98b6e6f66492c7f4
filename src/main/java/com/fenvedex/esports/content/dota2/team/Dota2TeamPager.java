/*
 * Dota 2 team pager. It is built from a team and a competition name and creates the adapter that
 * maps its descriptors to Dota 2 team tabs.
 */
package com.fenvedex.esports.content.dota2.team;

import com.fenvedex.esports.content.common.team.TeamPager;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class Dota2TeamPager extends TeamPager {

    public static Dota2TeamPager newInstance(Dota2Team team, String competitionName) {
        return (Dota2TeamPager) new Dota2TeamPager().withArgs(team, competitionName);
    }

    /**
     * The tab pages are nested inside this fragment, so they use the child fragment manager.
     */
    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new Dota2TeamPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }

}
