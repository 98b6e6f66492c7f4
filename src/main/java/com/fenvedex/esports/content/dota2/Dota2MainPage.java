/*
 * Picks the fragment shown for each section of the Dota 2 main page. Scores, standings and leaders
 * each get a wider view when the current competition's API URI is "All" in any case, and a
 * single-competition view otherwise. Any other section falls back to EsportMainPage.
 */
package com.fenvedex.esports.content.dota2;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.dota2.leaders.Dota2LeadersPage;
import com.fenvedex.esports.content.dota2.leaders.Dota2LeadersPager;
import com.fenvedex.esports.content.dota2.scores.Dota2ScoresByDatePager;
import com.fenvedex.esports.content.dota2.scores.Dota2ScoresByRoundPager;
import com.fenvedex.esports.content.dota2.standings.Dota2StandingsPage;
import com.fenvedex.esports.content.dota2.standings.Dota2StandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;

public class Dota2MainPage extends EsportMainPage {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = Dota2MainPage.class.getSimpleName();
    public static Dota2MainPage newInstance(Esport esport) {
        return (Dota2MainPage) new Dota2MainPage().withArgs(esport);
    }

    @Override
    protected Fragment fragmentFor(Section section) {
        Fragment new_fragment;

        if (section.isScores()) {
            // equalsIgnoreCase is called on the literal, so a null API URI takes the else branch
            // instead of throwing.
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                new_fragment = new Dota2ScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition());
            } else {
                // Scores for one competition open by round, starting at the round from
                // getInitialRoundId.
                new_fragment = new Dota2ScoresByRoundPager().withArgs(currentCompetition(), getInitialRoundId());
            }
        } else if (section.isStandings()) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Skip the first competition entry
                Competition server_competitions[] = new Competition[getCompetitions().length - 1];
                // Copies entries 1 onward: with 4 competitions, indices 1 to 3 fill slots 0 to 2
                // of a 3-element array.
                for(int i = 1; i < getCompetitions().length; i++) {
                    server_competitions[i - 1] = getCompetitions()[i];
                }
                new_fragment = Dota2StandingsPager.newInstance(getEsport().getSlug(), server_competitions);
            } else {
                new_fragment = Dota2StandingsPage.newInstance(currentCompetition());
            }
        } else if (section.isLeaders()) {
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Skip the first competition entry
                Competition server_competitions[] = new Competition[getCompetitions().length - 1];
                // The same copy as for standings; the leaders pager receives the esport slug and
                // the shortened list.
                for(int i = 1; i < getCompetitions().length; i++) {
                    server_competitions[i - 1] = getCompetitions()[i];
                }
                new_fragment = Dota2LeadersPager.newInstance(getEsport().getSlug(), server_competitions);
            } else {
                // A single competition's leaders are keyed by its current season rather than by
                // the competition itself.
                new_fragment = Dota2LeadersPage.newInstance(getEsport().getSlug(), currentCompetition().getCurrentSeason());
            }
        } else
            new_fragment = super.fragmentFor(section);
        return new_fragment;
    }
}
