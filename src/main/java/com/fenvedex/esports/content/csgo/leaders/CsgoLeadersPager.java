/*
 * Pages leaders across several competitions. presentData shows coming-soon when there are no
 * competitions or no leader categories in the combined set. Otherwise it replaces the adapter with
 * one built from fresh page descriptors, then updates the pager and shows it.
 */
package com.fenvedex.esports.content.csgo.leaders;

import com.fenvedex.esports.content.common.leaders.LeadersPager;
import com.fenvedex.esports.content.common.network.model.Competition;

public class CsgoLeadersPager extends LeadersPager {

    public static CsgoLeadersPager newInstance(String esportSlug, Competition[] competitions) {
        return (CsgoLeadersPager) new CsgoLeadersPager().withArgs(esportSlug, competitions);
    }

    @Override
    protected void presentData() {
        if (getCompetitions().length == 0 || getLeaderCategoriesSuperSet().length == 0) {
            showComingSoon();

        } else {
            // If an adapter already exists, the visible page index is saved before the adapter is
            // replaced. On the first call there is no adapter, and the stored index stays as it
            // was.
            if (pagerAdapter != null) {
                setCurrentPageIndex(viewPager.getCurrentItem());
            }

            pagerAdapter = new CsgoLeadersPagerAdapter(getChildFragmentManager(),
                    getPageDescriptors());

            updateViewPager();
            showDataView();
        }
    }
}
