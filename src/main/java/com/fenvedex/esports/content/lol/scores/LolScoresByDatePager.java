/*
 * A date-based scores pager whose one override supplies the adapter that builds this game's pages
 * from the base class's descriptors.
 */
package com.fenvedex.esports.content.lol.scores;

import com.fenvedex.esports.content.common.scores.ScoresByDatePager;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class LolScoresByDatePager extends ScoresByDatePager {
    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new LolScoresByDatePagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
