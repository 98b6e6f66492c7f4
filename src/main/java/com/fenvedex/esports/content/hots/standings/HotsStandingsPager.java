/*
 * Standings pager for this game. When the competitions array is empty it shows a coming-soon
 * state. Otherwise it builds a HotsStandingsPagerAdapter from the page descriptors, hands it to
 * the view pager and reveals the data view.
 */
package com.fenvedex.esports.content.hots.standings;

import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.standings.StandingsPager;

public class HotsStandingsPager extends StandingsPager {

    public static HotsStandingsPager newInstance(String slug, Competition[] competitions) {
        return (HotsStandingsPager) new HotsStandingsPager().withArgs(slug, competitions);
    }

    @Override
    protected void presentData() {
        Competition[] competitions = getCompetitions();
        // getCompetitions must return a non-null array here; an empty array is the only no-data
        // case handled.
        if (competitions.length == 0) {
            showComingSoon();
        } else {
            // A new adapter is made on each call and replaces any previous one before
            // updateViewPager runs.
            pagerAdapter = new HotsStandingsPagerAdapter(getChildFragmentManager(), getPageDescriptors());
            updateViewPager();
            showDataView();
        }
    }
}
