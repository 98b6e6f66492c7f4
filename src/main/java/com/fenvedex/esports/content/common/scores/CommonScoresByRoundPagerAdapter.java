/*
 * Creates one CommonScoresByRoundPage per descriptor, passing it that descriptor's round.
 */
package com.fenvedex.esports.content.common.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.CommonMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class CommonScoresByRoundPagerAdapter extends BasePagerAdapter<ScoresByRoundPage<CommonMatch>> {

    public CommonScoresByRoundPagerAdapter(FragmentManager fragmentManager, List<ScoresByRoundPageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected ScoresByRoundPage<CommonMatch> createFragment(PageDescriptor desc) {
        // The constructor accepts only ScoresByRoundPageDescriptor lists, which matches the type
        // this cast expects.
        ScoresByRoundPageDescriptor descriptor = (ScoresByRoundPageDescriptor) desc;
        return new CommonScoresByRoundPage().withArgs(descriptor.round);
    }
}
