/*
 * Pager adapter that builds one CsgoFilteredLeadersPage per page descriptor, using the
 * descriptor's competition and leader category.
 */
package com.fenvedex.esports.content.csgo.leaders;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPageDescriptor;
import com.fenvedex.esports.content.common.leaders.LeadersPagerAdapter;

import java.util.ArrayList;

public class CsgoLeadersPagerAdapter extends LeadersPagerAdapter<CsgoFilteredLeadersPage> {

    public CsgoLeadersPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> descriptors) {
        super(fm, descriptors);
    }

    @Override
    protected CsgoFilteredLeadersPage createFragment(PageDescriptor desc) {
        // Every descriptor must be a LeadersPageDescriptor, or the cast throws. Each page gets its
        // competition's current season, not a chosen one.
        LeadersPageDescriptor des = (LeadersPageDescriptor)desc;
        return CsgoFilteredLeadersPage.newInstance(des.competition.getCurrentSeason(), des.leaderCategory);
    }
}
