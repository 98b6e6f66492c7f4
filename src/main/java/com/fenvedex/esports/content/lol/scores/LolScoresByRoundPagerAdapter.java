/*
 * A pager adapter that turns each round page descriptor into a LolScoresByRoundPage when the base
 * BasePagerAdapter asks createFragment for a page.
 */
package com.fenvedex.esports.content.lol.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPageDescriptor;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.ArrayList;

public class LolScoresByRoundPagerAdapter extends BasePagerAdapter<ScoresByRoundPage<LolMatch>> {
    public LolScoresByRoundPagerAdapter(FragmentManager fm, ArrayList<ScoresByRoundPageDescriptor> descs) {
        super(fm, descs);
    }

    @Override
    protected ScoresByRoundPage<LolMatch> createFragment(PageDescriptor desc) {
        // The cast relies on the constructor taking only ScoresByRoundPageDescriptor entries.
        ScoresByRoundPageDescriptor descriptor = (ScoresByRoundPageDescriptor) desc;
        // Only the descriptor's round is handed to the new page through withArgs.
        return new LolScoresByRoundPage().withArgs(descriptor.round);
    }
}
