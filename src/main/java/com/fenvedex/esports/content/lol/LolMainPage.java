/*
 * Chooses the fragment each section of the Lol main screen shows, based on whether the selected
 * competition is the aggregate "All" entry. With "All" selected, scores are listed by date for the
 * whole esport, and standings and leaders become pagers over the remaining competitions. With one
 * competition selected, scores are paged by round, and standings and leaders cover that
 * competition alone. Other sections are left to EsportMainPage.
 */
package com.fenvedex.esports.content.lol;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.lol.leaders.LolLeadersPage;
import com.fenvedex.esports.content.lol.leaders.LolLeadersPager;
import com.fenvedex.esports.content.lol.scores.LolScoresByDatePager;
import com.fenvedex.esports.content.lol.scores.LolScoresByRoundPager;
import com.fenvedex.esports.content.lol.standings.LolStandingsPage;
import com.fenvedex.esports.content.lol.standings.LolStandingsPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;

public class LolMainPage extends EsportMainPage {

    public static LolMainPage newInstance(Esport esport) {

        LolMainPage fragment = new LolMainPage();
        return (LolMainPage) fragment.withArgs(esport);
    }

    @Override
    protected Fragment fragmentFor(Section section) {
        Fragment page = null;
        if (section.isScores()) {
            // The comparison ignores case, so an API URI of "all" or "ALL" also selects the
            // by-date pager.
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                page = new LolScoresByDatePager().withArgs(getEsport().getSlug(), currentCompetition());
            } else {
                page = new LolScoresByRoundPager().withArgs(currentCompetition(), getInitialRoundId());
            }
        } else if (section.isStandings()) {
            // check if All is currently selected, if so, the standings pager
            // should not include the All item
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // The copy skips index 0, which assumes the All entry sits first in
                // getCompetitions(); for example [All, A, B, C, D] becomes the four-element array
                // [A, B, C, D].
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                page = LolStandingsPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                page = LolStandingsPage.newInstance(currentCompetition());
            }
        } else if (section.isLeaders()) {
            // check if All is currently selected, if so, the leaders pager
            // should not include the All item
            if ("All".equalsIgnoreCase(currentCompetition().getApiUri())) {
                // Same copy as for standings: index 0 is skipped so the leaders pager is built
                // only from the real competitions.
                Competition[] serverCompetitions = new Competition[getCompetitions().length - 1];
                for (int i = 1; i < getCompetitions().length; i++) {
                    serverCompetitions[i - 1] = getCompetitions()[i];
                }
                page = LolLeadersPager.newInstance(getEsport().getSlug(), serverCompetitions);
            } else {
                // A single competition's leaders page is built from its current season rather than
                // from the competition itself.
                page = LolLeadersPage.newInstance(currentCompetition().getCurrentSeason());
            }
        } else {
            // Sections that are none of scores, standings or leaders get whatever the base class
            // provides.
            page = super.fragmentFor(section);
        }
        return page;
    }
}
