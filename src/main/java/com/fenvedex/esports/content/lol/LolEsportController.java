/*
 * Chooses the fragment shown for each tab label in the lol section. For scores, standings and
 * leaders it checks whether the current competition's API URI equals "All", ignoring case. If so,
 * it builds a pager that spans several competitions; otherwise it builds a view for that one
 * competition. Any other label falls through to EsportController.
 */
package com.fenvedex.esports.content.lol;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportController;
import com.fenvedex.esports.content.lol.leaders.LolLeadersPage;
import com.fenvedex.esports.content.lol.leaders.LolLeadersPager;
import com.fenvedex.esports.content.lol.scores.LolScoresByDatePager;
import com.fenvedex.esports.content.lol.scores.LolScoresByRoundPager;
import com.fenvedex.esports.content.lol.standings.LolStandingsPage;
import com.fenvedex.esports.content.lol.standings.LolStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.util.ScoreLogger;

public class LolEsportController extends EsportController {

    private static final String LOG_TAG = LolEsportController.class.getSimpleName();

    public static LolEsportController newInstance(Esport esport) {
        // withArgs attaches the esport, and the cast back to LolEsportController assumes withArgs
        // returns this same instance.
        return (LolEsportController) new LolEsportController().withArgs(esport);
    }

    @Override
    protected Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        Fragment fragment;
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES)) {
            // For "All", scores are listed by date under the esport's slug; a single competition
            // is listed by round, with null as the second argument.
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                fragment = new LolScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition());
            } else {
                fragment = new LolScoresByRoundPager().withArgs(currentCompetition(), null);
            }
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Copies every competition except index 0 into a new array. With 4 competitions,
                // entries 1 to 3 land in slots 0 to 2, and the pager gets 3 competitions.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = LolStandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                fragment = LolStandingsPage.newInstance(currentCompetition());
            }
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // The same index-0 skip as in the standings branch, here feeding the leaders
                // pager.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = LolLeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                // A single competition's leaders page is built from its current season, not from
                // the competition itself.
                fragment = LolLeadersPage.newInstance(currentCompetition().getCurrentSeason());
            }
        } else {
            fragment = super.fragmentFromLabel(label);
        }
        return fragment;
    }
}
