/*
 * A Hots match pager that differs from the shared pager only in its adapter. initPagerAdapter
 * builds a HotsMatchPagerAdapter over the child fragment manager and the inherited page
 * descriptors.
 */
package com.fenvedex.esports.content.hots.match;

import com.fenvedex.esports.content.common.match.MatchPager;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class HotsMatchPager extends MatchPager {

    public static HotsMatchPager newInstance(HotsMatch match) {
        return (HotsMatchPager)new HotsMatchPager().withArgs(match);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new HotsMatchPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
