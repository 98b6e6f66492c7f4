/*
 * Turns each descriptor in the leaders pager into a HotsFilteredLeadersPage for that descriptor's
 * competition and leader category.
 */
package com.fenvedex.esports.content.hots.leaders;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPagerAdapter;

import java.util.ArrayList;

public class HotsLeadersPagerAdapter extends LeadersPagerAdapter<HotsFilteredLeadersPage> {

    public HotsLeadersPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> descriptors) {
        super(fm, descriptors);
    }

    @Override
    protected HotsFilteredLeadersPage createFragment(PageDescriptor desc) {
        // The cast requires every descriptor given to this adapter to be a LeadersPageDescriptor;
        // any other type throws ClassCastException. Each page receives the competition's current
        // season.
        LeadersPageDescriptor leadersPageDescriptor = (LeadersPageDescriptor)desc;
        return HotsFilteredLeadersPage.newInstance(leadersPageDescriptor.competition.getCurrentSeason(),
                leadersPageDescriptor.leaderCategory);
    }
}
