/*
 * Builds the fragment for each leaders tab. Every descriptor is read as a leaders descriptor and
 * turned into a filtered page for its competition's current season and its leader category.
 */
package com.fenvedex.esports.content.dota2.leaders;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPagerAdapter;

import java.util.ArrayList;

public class Dota2LeadersPagerAdapter extends LeadersPagerAdapter<Dota2FilteredLeadersPage> {
    public Dota2LeadersPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected Dota2FilteredLeadersPage createFragment(PageDescriptor desc) {
        // This cast throws for any descriptor that is not a LeadersPageDescriptor.
        LeadersPageDescriptor des = (LeadersPageDescriptor) desc;
        return Dota2FilteredLeadersPage.newInstance(des.competition.getCurrentSeason(), des.leaderCategory);
    }
}
