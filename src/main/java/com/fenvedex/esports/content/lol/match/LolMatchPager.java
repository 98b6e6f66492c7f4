/*
 * Holds the pages of a League of Legends match: newInstance stores the partial match as fragment
 * arguments, and LolMatchPagerAdapter builds the pages.
 */
package com.fenvedex.esports.content.lol.match;

import com.fenvedex.esports.content.common.match.MatchPager;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class LolMatchPager extends MatchPager {

    public static LolMatchPager newInstance(LolMatch partialMatch) {
        return (LolMatchPager) new LolMatchPager().withArgs(partialMatch);
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // The child fragment manager is used because the pages live inside this fragment.
        return new LolMatchPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
