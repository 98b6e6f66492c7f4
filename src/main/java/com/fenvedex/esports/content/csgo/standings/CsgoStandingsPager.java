/*
 * Shows one standings page per competition in a pager, or a coming-soon view when there are no
 * competitions.
 */
package com.fenvedex.esports.content.csgo.standings;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.standings.StandingsPager;

public class CsgoStandingsPager extends StandingsPager {

    public static CsgoStandingsPager newInstance(String slug, Competition[] competitions) {
        return (CsgoStandingsPager) new CsgoStandingsPager().withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        // An empty array shows coming soon instead of a pager with no pages.
        if (getCompetitions().length == 0) {
            showComingSoon();
        } else {
            // A fresh adapter is built on each call and given to updateViewPager before the data
            // view appears.
            pagerAdapter = new CsgoStandingsPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }
}
