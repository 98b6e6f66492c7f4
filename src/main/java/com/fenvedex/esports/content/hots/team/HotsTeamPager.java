/*
 * Team pager for this game. newInstance stores the team and competition name as arguments, and
 * initPagerAdapter builds a HotsTeamPagerAdapter from the child fragment manager and the base
 * class's page descriptors.
 */
package com.fenvedex.esports.content.hots.team;

import com.fenvedex.esports.content.common.team.TeamPager;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class HotsTeamPager extends TeamPager {

    public static HotsTeamPager newInstance(HotsTeam team, String competitionName){
        return (HotsTeamPager) new HotsTeamPager().withArgs(team, competitionName);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new HotsTeamPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
