/*
 * Pager that, when presenting, shows a coming-soon state if there are no competitions, or
 * otherwise builds a LolStandingsPagerAdapter from the page descriptors and shows it.
 */
package com.fenvedex.esports.content.lol.standings;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.standings.StandingsPager;

public class LolStandingsPager extends StandingsPager {

    public static LolStandingsPager newInstance(String slug, Competition[] competitions) {
        return (LolStandingsPager) new LolStandingsPager().withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        // An empty array, e.g. length 0, shows coming-soon and creates no adapter.
        if (getCompetitions().length == 0) {
            showComingSoon();
        } else {
            // A fresh adapter is assigned before updateViewPager and showDataView run.
            pagerAdapter = new LolStandingsPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }
}
