/*
 * Maps each match page descriptor to a Hots page. Matchup, roster, stats and stream descriptors
 * each get the matching Hots page, built from the descriptor's matchKey. A descriptor of any other
 * type falls back to the shared adapter's createFragment.
 */
package com.fenvedex.esports.content.hots.match;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.match.MatchPagerAdapter;
import com.fenvedex.esports.content.hots.match.matchup.HotsMatchupPage;
import com.fenvedex.esports.content.hots.match.roster.HotsRosterPage;
import com.fenvedex.esports.content.hots.match.stats.HotsStatsPage;
import com.fenvedex.esports.content.hots.match.stream.HotsStreamsPage;
import com.fenvedex.framework.android.fragment.BaseFragment;

import java.util.ArrayList;

public class HotsMatchPagerAdapter extends MatchPagerAdapter {

    public HotsMatchPagerAdapter(FragmentManager fm, ArrayList<? extends PageDescriptor> descriptors) {
        super(fm, descriptors);
    }

    @Override
    protected BaseFragment createFragment(PageDescriptor desc) {
        BaseFragment fragment = null;
        // Each branch tests a specific descriptor type but casts to MatchPageDescriptor to read
        // matchKey, so the cast succeeds only if these types extend MatchPageDescriptor.
        if(desc instanceof MatchupPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = HotsMatchupPage.newInstance(des.matchKey);
        } else if(desc instanceof RosterPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = HotsRosterPage.newInstance(des.matchKey);
        } else if(desc instanceof StatsPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = HotsStatsPage.newInstance(des.matchKey);
        } else if(desc instanceof StreamPageDescriptor) {
            MatchPageDescriptor des = (MatchPageDescriptor)desc;
            fragment = HotsStreamsPage.newInstance(des.matchKey);
        } else {
            // For any other descriptor type, MatchPagerAdapter decides which page is built.
            fragment = super.createFragment(desc);
        }
        return fragment;
    }
}
