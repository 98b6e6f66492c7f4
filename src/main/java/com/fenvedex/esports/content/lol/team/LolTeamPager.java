/*
 * Team pager whose initPagerAdapter builds a LolTeamPagerAdapter from the child fragment manager
 * and the page descriptors; newInstance stores the team and competition name as arguments.
 */
package com.fenvedex.esports.content.lol.team;

import com.fenvedex.esports.content.common.team.TeamPager;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class LolTeamPager extends TeamPager {

    public static LolTeamPager newInstance(LolTeam team, String competitionName) {
        return (LolTeamPager) new LolTeamPager().withArgs(team, competitionName);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new LolTeamPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
