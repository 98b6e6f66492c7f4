/*
 * Picks the fragment for each section of the CS:GO main page, based on the currently selected
 * competition. When the competition's API URI is "All" (case-insensitive), scores are shown by
 * date, and standings and leaders become pagers over every competition except the first array
 * entry. A specific competition gets scores by round, a single standings page, or a leaders page
 * for its current season. Sections that are not scores, standings or leaders are handled by the
 * base class.
 */
package com.fenvedex.esports.content.csgo;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.csgo.leaders.CsgoLeadersPage;
import com.fenvedex.esports.content.csgo.leaders.CsgoLeadersPager;
import com.fenvedex.esports.content.csgo.scores.CsgoScoresByDatePager;
import com.fenvedex.esports.content.csgo.scores.CsgoScoresByRoundPager;
import com.fenvedex.esports.content.csgo.standings.CsgoStandingsPage;
import com.fenvedex.esports.content.csgo.standings.CsgoStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.util.ScoreLogger;

public class CsgoMainPage extends EsportMainPage {

    private static final String LOG_TAG = CsgoMainPage.class.getSimpleName();

    public static CsgoMainPage newInstance(Esport esport) {
        return (CsgoMainPage) new CsgoMainPage()
                .withArgs(esport);
    }

    @Override
    protected Fragment fragmentFor(Section section) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");

        Fragment fragment;

        if (section.isScores()) {
            // The "All" choice pages scores by date for the esport slug. A specific competition
            // pages by round, starting from the initial round id.
            fragment = "All".equalsIgnoreCase(currentCompetition().getApiUri()) ?
                    new CsgoScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition()) :
                    new CsgoScoresByRoundPager().withArgs(currentCompetition(), getInitialRoundId());
        } else if (section.isStandings()) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Copies every competition except index 0. For example, a 3-entry array gives a
                // 2-entry array holding entries 1 and 2. An empty competitions array would make
                // the size -1 and throw NegativeArraySizeException.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = CsgoStandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                fragment = CsgoStandingsPage.newInstance(currentCompetition());
            }
        } else if (section.isLeaders()) {

            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Same first-entry skip as for standings, here feeding the leaders pager.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                fragment = CsgoLeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                // A specific competition shows leaders only for its current season.
                fragment = CsgoLeadersPage.newInstance(currentCompetition().getCurrentSeason());
            }
        } else {
            fragment = super.fragmentFor(section);
        }

        return fragment;
    }
}
