/*
 * A date pager whose only specialisation is building a CommonScoresByDatePagerAdapter from the
 * child fragment manager and the inherited page descriptors.
 */
package com.fenvedex.esports.content.common.scores;

import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CommonScoresByDatePager extends ScoresByDatePager {
    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new CommonScoresByDatePagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
