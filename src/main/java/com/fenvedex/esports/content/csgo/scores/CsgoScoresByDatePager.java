/*
 * Plugs the Csgo date-page adapter into the shared scores-by-date pager.
 */
package com.fenvedex.esports.content.csgo.scores;

import com.fenvedex.esports.content.common.scores.ScoresByDatePager;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CsgoScoresByDatePager extends ScoresByDatePager {

    /**
     * The adapter uses the child fragment manager, so its pages live inside this fragment.
     */
    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new CsgoScoresByDatePagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
