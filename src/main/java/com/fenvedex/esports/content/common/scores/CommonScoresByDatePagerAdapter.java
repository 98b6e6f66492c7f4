/*
 * Creates one CommonScoresByDatePage per page descriptor, passing it the descriptor's slug and
 * schedule.
 */
package com.fenvedex.esports.content.common.scores;

import android.support.v4.app.FragmentManager;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.CommonGroupedMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

import java.util.List;

public class CommonScoresByDatePagerAdapter extends BasePagerAdapter<ScoresByDatePage<CommonGroupedMatch>> {

    public CommonScoresByDatePagerAdapter(FragmentManager fragmentManager, List<? extends PageDescriptor> descriptors) {
        super(fragmentManager, descriptors);
    }

    @Override
    protected ScoresByDatePage<CommonGroupedMatch> createFragment(PageDescriptor desc) {
        // Every descriptor must be a ScoresByDatePageDescriptor, because the constructor accepts
        // any PageDescriptor subtype; any other type throws ClassCastException here.
        ScoresByDatePageDescriptor descriptor = (ScoresByDatePageDescriptor) desc;
        return new CommonScoresByDatePage().withArgs(descriptor.slug, descriptor.schedule);
    }
}
