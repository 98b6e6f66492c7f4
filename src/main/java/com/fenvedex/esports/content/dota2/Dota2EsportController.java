/*
 * Chooses which fragment a Dota 2 esport screen shows for a tab label. For scores, standings and
 * leaders it branches on whether the current competition's API URI is "All": that case gets a
 * pager over several competitions, or a by-date pager for scores, while a single competition gets
 * its own page or a by-round pager. Any other label is handled by EsportController.
 */
package com.fenvedex.esports.content.dota2;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportController;
import com.fenvedex.esports.content.dota2.leaders.Dota2LeadersPage;
import com.fenvedex.esports.content.dota2.leaders.Dota2LeadersPager;
import com.fenvedex.esports.content.dota2.scores.Dota2ScoresByDatePager;
import com.fenvedex.esports.content.dota2.scores.Dota2ScoresByRoundPager;
import com.fenvedex.esports.content.dota2.standings.Dota2StandingsPage;
import com.fenvedex.esports.content.dota2.standings.Dota2StandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.util.ScoreLogger;

public class Dota2EsportController extends EsportController {

    private static final String LOG_TAG = Dota2EsportController.class.getSimpleName();

    public static Dota2EsportController newInstance(Esport esport) {
        Dota2EsportController controller = new Dota2EsportController();
        return (Dota2EsportController) controller.withArgs(esport);
    }

    @Override
    protected Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        Fragment fragment;
        // Labels are compared to the FragmentUtils constants without regard to case.
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES)) {
            // The "All" test also ignores case; the by-date pager takes the esport slug, while a
            // single competition gets the by-round pager with null as its second argument.
            if("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                fragment = new Dota2ScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition());
            } else {
                fragment = new Dota2ScoresByRoundPager().withArgs(currentCompetition(), null);
            }
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS)) {
            if("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Every competition except the first one
                Competition[] serverCompetitions =
                        new Competition[getCompetitions().length - 1];
                // Worked example: competitions [All, A, B] give a new array of length 2 holding
                // [A, B], with entry i copied into slot i - 1.
                for (int i = 1; i < getCompetitions().length; ++i) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }

                // The standings pager gets the esport slug plus the trimmed array, while a single
                // competition's standings page gets only that competition.
                fragment = Dota2StandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                fragment = Dota2StandingsPage.newInstance(currentCompetition());
            }
        }else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS)) {
            if("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Every competition except the first one
                Competition[] serverCompetitions =
                        new Competition[getCompetitions().length - 1];
                // Same copy as for standings, so the leaders pager receives every listed
                // competition after the first.
                for (int i = 1; i < getCompetitions().length; ++i) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }

                fragment = Dota2LeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                // A single competition's leaders page takes the esport slug and the competition's
                // current season rather than the competition itself.
                fragment = Dota2LeadersPage.newInstance(getEsport().getSlug(), currentCompetition().getCurrentSeason());
            }
        } else {
            // Labels matched by none of the three branches go to the base class.
            fragment = super.fragmentFromLabel(label);
        }

        return fragment;
    }
}
