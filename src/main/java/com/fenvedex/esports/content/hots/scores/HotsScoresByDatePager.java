/*
 * Plugs this game's adapter into the shared by-date scores pager. The adapter is built from the
 * child fragment manager and the base class's page descriptors.
 */
package com.fenvedex.esports.content.hots.scores;

import com.fenvedex.esports.content.common.scores.ScoresByDatePager;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class HotsScoresByDatePager extends ScoresByDatePager {

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new HotsScoresByDatePagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
