/*
 * Dota 2 by-date scores pager whose only change is building an adapter that turns the base pager's
 * descriptors into Dota 2 date pages.
 */
package com.fenvedex.esports.content.dota2.scores;

import com.fenvedex.esports.content.common.scores.ScoresByDatePager;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class Dota2ScoresByDatePager extends ScoresByDatePager {

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new Dota2ScoresByDatePagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }

}
