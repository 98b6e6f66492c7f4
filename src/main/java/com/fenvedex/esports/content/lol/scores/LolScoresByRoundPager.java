/*
 * A round-based scores pager that gives the base class LolRound's creator for rebuilding its
 * rounds and an adapter that builds one page per round descriptor.
 */
package com.fenvedex.esports.content.lol.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPager;
import com.fenvedex.esports.content.lol.network.model.LolRound;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class LolScoresByRoundPager extends ScoresByRoundPager<LolRound>{
    @Override
    protected Parcelable.Creator getRoundsCreator() {
        return LolRound.CREATOR;
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new LolScoresByRoundPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
