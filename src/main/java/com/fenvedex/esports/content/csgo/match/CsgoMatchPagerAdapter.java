/*
 * Maps each page descriptor of the match pager to the matching Counter-Strike page fragment. The
 * descriptor's runtime type picks among the matchup, roster, stats and streams pages, and each
 * page is built from the descriptor's matchKey. Any other descriptor type is handed to
 * MatchPagerAdapter.
 */
package com.fenvedex.esports.content.csgo.match;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.match.MatchPagerAdapter;
import com.fenvedex.esports.content.csgo.match.matchup.CsgoMatchupPage;
import com.fenvedex.esports.content.csgo.match.roster.CsgoRosterPage;
import com.fenvedex.esports.content.csgo.match.stats.CsgoStatsPage;
import com.fenvedex.esports.content.csgo.match.stream.CsgoStreamsPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.ArrayList;

public class CsgoMatchPagerAdapter extends MatchPagerAdapter {

    public CsgoMatchPagerAdapter(FragmentManager fragmentManager, ArrayList<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        BaseFragment fragment;
        // Each branch casts to MatchPageDescriptor to read matchKey, so the four descriptor types
        // must be MatchPageDescriptor subtypes or the cast throws ClassCastException.
        if(desc instanceof MatchupPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = CsgoMatchupPage.newInstance(des.matchKey);
        } else if (desc instanceof RosterPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = CsgoRosterPage.newInstance(des.matchKey);
        } else if (desc instanceof StatsPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = CsgoStatsPage.newInstance(des.matchKey);
        } else if (desc instanceof StreamPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = CsgoStreamsPage.newInstance(des.matchKey);
        } else {
            // Descriptor types not listed here fall back to the shared adapter, so a new page type
            // only needs a branch if it needs a Counter-Strike fragment.
            fragment = super.createFragment(desc);
        }
        return fragment;
    }
}
