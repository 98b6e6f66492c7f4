/*
 * Builds one HotsScoresByRoundPage for each by-round descriptor of the shared round pager, passing
 * only the descriptor's round as the page argument.
 */
package com.fenvedex.esports.content.hots.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPageDescriptor;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class HotsScoresByRoundPagerAdapter extends BasePagerAdapter<ScoresByRoundPage<HotsMatch>> {

    public HotsScoresByRoundPagerAdapter(FragmentManager fm, List<ScoresByRoundPageDescriptor> pages) {
        super(fm, pages);
    }

    @Override
    protected ScoresByRoundPage<HotsMatch> createFragment(PageDescriptor pageDescriptor) {
        // The cast relies on the constructor accepting only ScoresByRoundPageDescriptor lists;
        // another descriptor type would throw ClassCastException.
        ScoresByRoundPageDescriptor page = (ScoresByRoundPageDescriptor) pageDescriptor;

        return new HotsScoresByRoundPage().withArgs(page.round);
    }
}
