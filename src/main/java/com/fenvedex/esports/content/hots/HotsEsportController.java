/*
 * Picks the fragment for a tab label in the Hots esport. Scores, standings and leaders each get a
 * multi-competition view when the current competition's API URI is "All", and a single-competition
 * view otherwise. For standings and leaders in the "All" case, the pager receives the competition
 * list without its first entry. Any other label is handled by EsportController.
 */
package com.fenvedex.esports.content.hots;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportController;
import com.fenvedex.esports.content.hots.leaders.HotsLeadersPage;
import com.fenvedex.esports.content.hots.leaders.HotsLeadersPager;
import com.fenvedex.esports.content.hots.scores.HotsScoresByDatePager;
import com.fenvedex.esports.content.hots.scores.HotsScoresByRoundPager;
import com.fenvedex.esports.content.hots.standings.HotsStandingsPage;
import com.fenvedex.esports.content.hots.standings.HotsStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.framework.util.FragmentUtils;
import com.fenvedex.util.ScoreLogger;

public class HotsEsportController extends EsportController {
    // region Properties
    private static final String LOG_TAG = HotsEsportController.class.getSimpleName();
    // endregion

    // region Static Factories
    public static HotsEsportController newInstance(Esport esport) {
        // withArgs is declared on the parent, so its result is cast back to this class before it
        // is returned.
        return (HotsEsportController) new HotsEsportController().withArgs(esport);
    }
    // endregion

    @Override
    protected Fragment fragmentFromLabel(String label) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        // Labels and the "All" URI are both compared without regard to case.
        if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_SCORES)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // The date pager gets the esport slug plus the current competition. The round
                // pager below gets only the competition and null for its second argument.
                return new HotsScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition());
            } else {
                return new HotsScoresByRoundPager().withArgs(currentCompetition(), null);
            }
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_STANDINGS)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Index 0 is skipped. With 4 competitions, indexes 1 to 3 are copied into a new
                // array of length 3 at positions 0 to 2. An empty competitions array would give
                // length -1 and throw NegativeArraySizeException.
                int ALL_COMPETITIONS_OFFSET = 1;
                Competition[] serverCompetitions = new Competition[getCompetitions().length - ALL_COMPETITIONS_OFFSET];
                for (int i = ALL_COMPETITIONS_OFFSET; i < getCompetitions().length; i++) {
                    serverCompetitions[i - ALL_COMPETITIONS_OFFSET] = getCompetitions()[i];
                }
                return HotsStandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                return HotsStandingsPage.newInstance(currentCompetition());
            }
        } else if (label.equalsIgnoreCase(FragmentUtils.FRAGMENT_LEADERS)) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Same copy as for standings: every competition after the first, shifted down by
                // one index.
                int ALL_COMPETITIONS_OFFSET = 1;
                Competition[] serverCompetitions = new Competition[getCompetitions().length - ALL_COMPETITIONS_OFFSET];
                for (int i = ALL_COMPETITIONS_OFFSET; i < getCompetitions().length; i++) {
                    serverCompetitions[i - ALL_COMPETITIONS_OFFSET] = getCompetitions()[i];
                }
                return HotsLeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                // The single leaders page gets the current competition's current season, not the
                // competition itself.
                return HotsLeadersPage.newInstance(currentCompetition().getCurrentSeason());
            }
        } else {
            // Labels other than scores, standings and leaders fall through to the parent's choice.
            return super.fragmentFromLabel(label);
        }
    }
}
