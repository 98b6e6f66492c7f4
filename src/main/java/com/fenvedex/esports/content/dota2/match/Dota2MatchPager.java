/*
 * Match pager for Dota 2 that receives its match at creation. It differs from the base pager only
 * in the adapter it builds, which creates Dota 2 versions of the match pages.
 */
package com.fenvedex.esports.content.dota2.match;

import com.fenvedex.esports.content.common.match.MatchPager;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class Dota2MatchPager extends MatchPager {
    public static Dota2MatchPager newInstance(Dota2Match match) {
        return (Dota2MatchPager) new Dota2MatchPager().withArgs(match);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new Dota2MatchPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
