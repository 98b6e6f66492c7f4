/*
 * Builds the leaders pager for several Lol competitions, creating a new LolLeadersPagerAdapter
 * each time data is presented.
 */
package com.fenvedex.esports.content.lol.leaders;

import com.fenvedex.esports.content.common.leaders.LeadersPager;
import com.fenvedex.esports.content.common.network.model.Competition;

public class LolLeadersPager extends LeadersPager {

    public static LolLeadersPager newInstance(String slug, Competition[] competitions) {

        LolLeadersPager pager = new LolLeadersPager();
        return (LolLeadersPager) pager.withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        // With no competitions or no leader categories across them there are no pages to build, so
        // a coming-soon state replaces the pager.
        if (getCompetitions().length == 0 || getLeaderCategoriesSuperSet().length == 0) {
            showComingSoon();
        } else {
            // Before the adapter is replaced, the visible page index is saved so the rebuilt pager
            // can return to it; on first presentation there is nothing to save.
            if (pagerAdapter != null) {
                setCurrentPageIndex(viewPager.getCurrentItem());
            }
            pagerAdapter = new LolLeadersPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }
}
