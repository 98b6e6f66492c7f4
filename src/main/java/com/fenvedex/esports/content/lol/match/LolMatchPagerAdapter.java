/*
 * Turns each page descriptor into the League of Legends page it stands for (matchup, roster, stats
 * or streams) and passes any other descriptor to the base adapter.
 */
package com.fenvedex.esports.content.lol.match;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.match.MatchPagerAdapter;
import com.fenvedex.esports.content.lol.match.matchup.LolMatchupPage;
import com.fenvedex.esports.content.lol.match.roster.LolRosterPage;
import com.fenvedex.esports.content.lol.match.stats.LolStatsPage;
import com.fenvedex.esports.content.lol.match.stream.LolStreamsPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.ArrayList;

public class LolMatchPagerAdapter extends MatchPagerAdapter {

    public LolMatchPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> pageDescriptors) {
        super(fragmentManager, pageDescriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        BaseFragment fragment;
        // Each known descriptor is read as a MatchPageDescriptor for its matchKey, which is the
        // only value the page is built from. The checks run in this order, and the first
        // instanceof that matches decides the page.
        if (desc instanceof MatchupPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = LolMatchupPage.newInstance(des.matchKey);
        } else if (desc instanceof RosterPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = LolRosterPage.newInstance(des.matchKey);
        } else if (desc instanceof StatsPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = LolStatsPage.newInstance(des.matchKey);
        } else if (desc instanceof StreamPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = LolStreamsPage.newInstance(des.matchKey);
        } else {
            // Descriptor types not listed above are handled by the base adapter's createFragment.
            fragment = super.createFragment(desc);
        }
        return fragment;
    }
}
