/*
 * Match pager for Counter-Strike whose only change from MatchPager is to build its pages with
 * CsgoMatchPagerAdapter from the base class's page descriptors.
 */
package com.fenvedex.esports.content.csgo.match;

import com.fenvedex.esports.content.common.match.MatchPager;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CsgoMatchPager extends MatchPager {

    public static CsgoMatchPager newInstance(CsgoMatch partialMatch) {
        return (CsgoMatchPager) new CsgoMatchPager().withArgs(partialMatch);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The child fragment manager scopes the page fragments to this pager, so they are owned by
        // it rather than by the activity.
        return new CsgoMatchPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
