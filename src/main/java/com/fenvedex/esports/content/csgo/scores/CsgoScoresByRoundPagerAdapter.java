/*
 * Turns each scores-by-round descriptor into a Csgo round page. The page receives only that
 * descriptor's round as its argument.
 */
package com.fenvedex.esports.content.csgo.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPage;
import com.fenvedex.esports.content.common.scores.ScoresByRoundPageDescriptor;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class CsgoScoresByRoundPagerAdapter extends BasePagerAdapter<ScoresByRoundPage<CsgoMatch>> {

    public CsgoScoresByRoundPagerAdapter(FragmentManager fragmentManager, List<ScoresByRoundPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected ScoresByRoundPage<CsgoMatch> createFragment(PageDescriptor desc) {
        // The constructor takes only ScoresByRoundPageDescriptor lists, so each descriptor handed
        // here is expected to be one.
        ScoresByRoundPageDescriptor descriptor = (ScoresByRoundPageDescriptor) desc;
        return new CsgoScoresByRoundPage().withArgs(descriptor.round);
    }
}
