/*
 * Builds the leaders tabs, one page per descriptor, using the Hots adapter to create each page.
 */
package com.fenvedex.esports.content.hots.leaders;

import com.fenvedex.esports.content.common.leaders.LeadersPager;
import com.fenvedex.esports.content.common.network.model.Competition;

public class HotsLeadersPager extends LeadersPager {

    public static HotsLeadersPager newInstance(String slug, Competition[] competitions) {
        return (HotsLeadersPager)new HotsLeadersPager().withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        // With no competitions, or an empty combined category set, there are no tabs to build.
        if (getCompetitions().length == 0 || getLeaderCategoriesSuperSet().length == 0) {
            showComingSoon();
            return;
        }

        // An existing adapter means this is a re-present, so the current tab index is saved before
        // a new adapter replaces the old one.
        if (pagerAdapter != null) {
            setCurrentPageIndex(viewPager.getCurrentItem());
        }

        pagerAdapter = new HotsLeadersPagerAdapter(getChildFragmentManager(), getPageDescriptors());
        updateViewPager();
        showDataView();
    }
}
