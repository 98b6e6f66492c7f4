/*
 * Chooses which fragment each section of this esport's main page shows. Scores, standings and
 * leaders each split on whether the current competition's API URI is "All" (any case). The "All"
 * case shows a view across competitions, and any other competition gets a view of its own.
 * Remaining sections fall back to the base class.
 */
package com.fenvedex.esports.content.hots;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.hots.leaders.HotsLeadersPage;
import com.fenvedex.esports.content.hots.leaders.HotsLeadersPager;
import com.fenvedex.esports.content.hots.scores.HotsScoresByDatePager;
import com.fenvedex.esports.content.hots.scores.HotsScoresByRoundPager;
import com.fenvedex.esports.content.hots.standings.HotsStandingsPage;
import com.fenvedex.esports.content.hots.standings.HotsStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.util.ScoreLogger;

public class HotsMainPage extends EsportMainPage {
    private static final String LOG_TAG = HotsMainPage.class.getSimpleName();

    public static HotsMainPage newInstance(Esport esport) {
        return (HotsMainPage) new HotsMainPage().withArgs(esport);
    }

    @Override
    protected Fragment fragmentFor(Section section) {
        ScoreLogger.i(LOG_TAG, "> fragmentFromLabel()");
        Fragment f;

        if (section.isScores()) {
            // With "All", scores are listed by date under the esport slug; otherwise they are
            // listed by round from the initial round id.
            f = "All".equalsIgnoreCase(currentCompetition().getApiUri()) ?
                    new HotsScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition()) :
                    new HotsScoresByRoundPager().withArgs(currentCompetition(), getInitialRoundId());
        } else if (section.isStandings()) {
            // The copy below always drops index 0, whatever it holds, so it relies on the "All"
            // entry being first: competitions [All, A, B] give the pager [A, B]. The array must
            // also be non-empty, or its new size is negative.
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                //skip all competition
                Competition[] tempCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++)
                    tempCompetitions[i - 1] = getCompetitions()[i];

                f = HotsStandingsPager.newInstance(getEsport().getSlug(), tempCompetitions);
            } else {
                // A single competition gets its standings page directly.
                f = HotsStandingsPage.newInstance(currentCompetition());
            }
        } else if (section.isLeaders()) {
            //check if it's an "All" competition
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                //skip all competition
                Competition[] tempCompetitions = new Competition[getCompetitions().length - 1];
                // Same index-0 drop as for standings, here feeding the leaders pager.
                for (int i = 1; i < getCompetitions().length; i++)
                    tempCompetitions[i - 1] = getCompetitions()[i];

                f = HotsLeadersPager.newInstance(getEsport().getSlug(), tempCompetitions);
            } else {
                // The leaders page gets only the competition's current season, while the standings
                // page gets the whole competition.
                f = HotsLeadersPage.newInstance(currentCompetition().getCurrentSeason());
            }
        } else {
            // Sections other than scores, standings and leaders use the base class's choice.
            f = super.fragmentFor(section);
        }

        return f;
    }
}
