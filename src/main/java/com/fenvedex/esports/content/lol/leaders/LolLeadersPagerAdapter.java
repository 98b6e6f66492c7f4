/*
 * Turns each leaders page descriptor into a LolFilteredLeadersPage for the leaders pager.
 */
package com.fenvedex.esports.content.lol.leaders;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPagerAdapter;

import java.util.ArrayList;

public class LolLeadersPagerAdapter extends LeadersPagerAdapter<LolFilteredLeadersPage> {

    public LolLeadersPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> descriptors) {

        super(fm, descriptors);
    }

    @Override
    protected LolFilteredLeadersPage createFragment(PageDescriptor pd) {

        // The cast requires LeadersPageDescriptor entries; each page gets its competition's
        // current season and the descriptor's category.
        LeadersPageDescriptor descriptor = (LeadersPageDescriptor) pd;

        return LolFilteredLeadersPage.newInstance(descriptor.competition.getCurrentSeason(), descriptor.leaderCategory);
    }
}
