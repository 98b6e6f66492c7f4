/*
 * Csgo team pager: newInstance stores the team and competition name as arguments, and
 * initPagerAdapter creates the Csgo team-page adapter.
 */
package com.fenvedex.esports.content.csgo.team;

import com.fenvedex.esports.content.common.team.TeamPager;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CsgoTeamPager extends TeamPager {

    public static CsgoTeamPager newInstance(CsgoTeam team, String competitionName) {
        // The cast requires withArgs to return this same pager.
        return (CsgoTeamPager) new CsgoTeamPager().withArgs(team, competitionName);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // Built on the child fragment manager so team pages are nested in this fragment.
        return new CsgoTeamPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
