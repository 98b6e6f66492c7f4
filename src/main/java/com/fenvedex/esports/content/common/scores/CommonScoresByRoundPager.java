/*
 * A round pager bound to CommonRound that supplies the CommonRound Parcelable creator and builds a
 * CommonScoresByRoundPagerAdapter from the child fragment manager and the inherited descriptors.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.network.model.CommonRound;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CommonScoresByRoundPager extends ScoresByRoundPager<CommonRound> {

    @Override
    protected Parcelable.Creator getRoundsCreator() {
        return CommonRound.CREATOR;
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new CommonScoresByRoundPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
