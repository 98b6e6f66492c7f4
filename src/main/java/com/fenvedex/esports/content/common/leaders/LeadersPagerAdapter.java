/*
 * Pager adapter that turns each LeadersPageDescriptor into a FilteredLeadersPage for the
 * competition's current season and the descriptor's category.
 */
package com.fenvedex.esports.content.common.leaders;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.ArrayList;

public class LeadersPagerAdapter<T extends FilteredLeadersPage> extends BasePagerAdapter<FilteredLeadersPage> {
    public LeadersPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> pageDescriptors) {
        super(fragmentManager, pageDescriptors);
    }

    @Override
    protected FilteredLeadersPage createFragment(PageDescriptor descriptor) {
        // The cast holds for LeadersPager, which passes only LeadersPageDescriptor instances.
        LeadersPageDescriptor leadersPageDescriptor = (LeadersPageDescriptor) descriptor;
        return FilteredLeadersPage.newInstance(leadersPageDescriptor.competition.getCurrentSeason(), leadersPageDescriptor.leaderCategory);
    }
}
