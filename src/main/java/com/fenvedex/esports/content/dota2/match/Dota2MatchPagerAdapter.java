/*
 * Maps each match pager descriptor to its Dota 2 page. Matchup, roster, stats and stream
 * descriptors each yield the matching page, built from the descriptor's match key. Any other
 * descriptor is built by the base adapter.
 */
package com.fenvedex.esports.content.dota2.match;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.match.MatchPagerAdapter;
import com.fenvedex.esports.content.dota2.match.matchup.Dota2MatchupPage;
import com.fenvedex.esports.content.dota2.match.roster.Dota2RosterPage;
import com.fenvedex.esports.content.dota2.match.stats.Dota2StatsPage;
import com.fenvedex.esports.content.dota2.match.stream.Dota2StreamsPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.ArrayList;

public class Dota2MatchPagerAdapter extends MatchPagerAdapter {
    public Dota2MatchPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        BaseFragment fragment;
        // Each branch reads the match key through a cast to MatchPageDescriptor, so each of these
        // descriptor types must be usable as one or the cast throws.
        if (desc instanceof MatchupPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = Dota2MatchupPage.newInstance(des.matchKey);
        } else if (desc instanceof RosterPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = Dota2RosterPage.newInstance(des.matchKey);
        } else if (desc instanceof StatsPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = Dota2StatsPage.newInstance(des.matchKey);
        } else if (desc instanceof StreamPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor) desc;
            fragment = Dota2StreamsPage.newInstance(des.matchKey);
        } else {
            // Descriptor types not handled above go to the base adapter instead of failing here.
            fragment = super.createFragment(desc);
        }
        return fragment;
    }
}
