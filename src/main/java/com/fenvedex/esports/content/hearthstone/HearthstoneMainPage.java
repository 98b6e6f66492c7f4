/*
 * Chooses which fragment each section of the Hearthstone main page shows, based on the section and
 * the selected competition.
 */
package com.fenvedex.esports.content.hearthstone;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.network.model.Competition;
import com.fenvedex.esports.content.common.scores.CommonScoresByDatePager;
import com.fenvedex.esports.content.common.scores.CommonScoresByRoundPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.esports.news.topnews.TopNewsPage;
import com.fenvedex.framework.android.fragment.ComingSoonFragment;

public class HearthstoneMainPage extends EsportMainPage {
    private static final String LOG_TAG = HearthstoneMainPage.class.getSimpleName();

    public static HearthstoneMainPage newInstance(Esport esport) {
        return (HearthstoneMainPage) new HearthstoneMainPage().withArgs(esport);
    }

    @Override
    protected Fragment fragmentFor(Section section) {
        Esport esport = getEsport();
        Competition competition = currentCompetition();
        // Scores: a competition whose API URI is "All" (any case) lists matches by date under the
        // esport slug, and any other lists them by round from the initial round id. News shows top
        // news. Every other section gets a coming-soon placeholder, and super is never called.
        return section.isScores() ?
                "All".equalsIgnoreCase(competition.getApiUri()) ?
                        new CommonScoresByDatePager().withArgs(esport.getSlug(), competition) :
                        new CommonScoresByRoundPager().withArgs(competition, getInitialRoundId()):
                section.isNews() ? TopNewsPage.newInstance(esport) : new ComingSoonFragment();
    }
}
