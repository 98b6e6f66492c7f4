/*
 * Dota 2 standings pager. It shows one standings page per competition, or a coming-soon state when
 * the competition list is empty.
 */
package com.fenvedex.esports.content.dota2.standings;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.standings.StandingsPager;

public class Dota2StandingsPager extends StandingsPager {

    public static Dota2StandingsPager newInstance(String slug, Competition[] competitions) {
        return (Dota2StandingsPager) new Dota2StandingsPager().withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        // With zero competitions no adapter is built, so the view pager never receives any pages.
        if (getCompetitions().length == 0) {
            showComingSoon();
        } else {
            // The adapter is rebuilt each time data is presented, and then the view pager is
            // updated before the data view is shown.
            pagerAdapter = new Dota2StandingsPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }

}
