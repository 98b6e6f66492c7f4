/*
 * Hosts Dota 2 leader pages in a view pager, one tab per page descriptor from the base pager. It
 * shows a coming-soon state when there are no competitions or no leader categories.
 */
package com.fenvedex.esports.content.dota2.leaders;

import com.fenvedex.esports.content.common.leaders.LeadersPager;
import com.fenvedex.esports.content.common.network.model.Competition;

public class Dota2LeadersPager extends LeadersPager {
    public static Dota2LeadersPager newInstance(String slug, Competition[] competitions) {
        return (Dota2LeadersPager) new Dota2LeadersPager().withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        if (getCompetitions().length == 0 || getLeaderCategoriesSuperSet().length == 0) {
            showComingSoon();
        } else {
            // On a repeat presentation the old adapter exists, so the tab the user is on is
            // recorded before a new adapter replaces it.
            if (pagerAdapter != null) {
                setCurrentPageIndex(viewPager.getCurrentItem());
            }
            pagerAdapter = new Dota2LeadersPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }
}
