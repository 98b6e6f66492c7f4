/*
 * Picks the fragment shown for each content tab of the CS:GO section, based on the tab label and
 * the competition currently selected. When that competition's API URI is "All", the scores,
 * standings and leaders tabs get multi-competition pagers; otherwise they get views for that
 * single competition. Labels it does not handle go to the base controller.
 */
package com.fenvedex.esports.content.csgo;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportController;
import com.fenvedex.esports.content.csgo.leaders.CsgoLeadersPage;
import com.fenvedex.esports.content.csgo.leaders.CsgoLeadersPager;
import com.fenvedex.esports.content.csgo.scores.CsgoScoresByDatePager;
import com.fenvedex.esports.content.csgo.scores.CsgoScoresByRoundPager;
import com.fenvedex.esports.content.csgo.standings.CsgoStandingsPage;
import com.fenvedex.esports.content.csgo.standings.CsgoStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.util.ScoreLogger;

public class CsgoEsportController extends EsportController {
    private final static String LOG_TAG = CsgoEsportController.class.getSimpleName();

    /**
     * Returns the result of withArgs cast back to this subclass, so withArgs must return the same
     * instance it was called on.
     */
    public static CsgoEsportController newInstance(final Esport esport) {
        return (CsgoEsportController) new CsgoEsportController().withArgs(esport);
    }

    @Override
    protected Fragment fragmentFromLabel(final String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");

        Fragment fragment = null;

        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES)) {
            // The "All" check is case-insensitive. The by-round pager gets null as its second
            // argument, while the by-date pager is keyed by the esport slug.
            fragment = "All".equalsIgnoreCase(currentCompetition().getApiUri()) ? new CsgoScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition()) : new CsgoScoresByRoundPager().withArgs(currentCompetition(), null);
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Copies every competition except the one at index 0 into a new array, so the
                // pager never receives the entry at index 0. For example, four competitions yield
                // a three-element array holding indexes 1 to 3.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = CsgoStandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                fragment = CsgoStandingsPage.newInstance(currentCompetition());
            }
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = CsgoLeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                // The single-competition leaders page takes the competition's current season
                // rather than the competition itself.
                fragment = CsgoLeadersPage.newInstance(currentCompetition().getCurrentSeason());
            }
        } else {
            fragment = super.fragmentFromLabel(label);
        }
        return fragment;
    }
}
