/*
 * Adapts the shared by-round scores pager to this game. It supplies two things the base class asks
 * for: the adapter, built from the child fragment manager and page descriptors, and the HotsRound
 * Parcelable creator.
 */
package com.fenvedex.esports.content.hots.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPager;
import com.fenvedex.esports.content.hots.network.model.HotsRound;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class HotsScoresByRoundPager extends ScoresByRoundPager<HotsRound> {

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new HotsScoresByRoundPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }

    @Override
    protected Parcelable.Creator getRoundsCreator() {
        return HotsRound.CREATOR;
    }
}
