/*
 * Main page for generic esports, which picks a fragment for each section of the current
 * competition. News, round-by-round scores and the detailed bracket for the competition's current
 * season each get their own page. Any other section shows a coming-soon placeholder.
 */
package com.fenvedex.esports.content.generic;

import android.support.v4.app.Fragment;

import com.fenvedex.esports.content.common.EsportMainPage;
import com.fenvedex.esports.content.common.brackets.BracketDetailedPage;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPager;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.model.Section;
import com.fenvedex.framework.android.fragment.ComingSoonFragment;

public class GenericMainPage extends EsportMainPage {
    public static GenericMainPage newInstance(Esport esport) {
        return (GenericMainPage) new GenericMainPage().withArgs(esport);
    }

    @Override
    protected Fragment fragmentFor(Section section) {
        // The section checks run in this order, so a section that answers true to more than one
        // test gets the first matching page.
        if (section.isNews()) {
            return GenericNewsPage.newInstance(currentCompetition());
        } else if (section.isScores()) {
            return new ScoresByRoundPager().withArgs(currentCompetition(), getInitialRoundId());
        } else if (section.isBrackets()) {
            return BracketDetailedPage.newInstance(getSlug(), currentCompetition(), currentCompetition().getCurrentSeason());
        } else {
            return new ComingSoonFragment();
        }
    }
}
