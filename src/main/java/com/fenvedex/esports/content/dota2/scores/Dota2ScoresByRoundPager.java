/*
 * Dota 2 by-round scores pager. It supplies the Dota2Round Parcelable creator for the base pager's
 * rounds and builds the adapter that turns round descriptors into Dota 2 pages.
 */
package com.fenvedex.esports.content.dota2.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPager;
import com.fenvedex.esports.content.dota2.network.model.Dota2Round;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class Dota2ScoresByRoundPager extends ScoresByRoundPager<Dota2Round> {

    @Override
    protected Parcelable.Creator getRoundsCreator() {
        return Dota2Round.CREATOR;
    }

    /**
     * The pages are nested inside this fragment, so they are managed by the child fragment
     * manager.
     */
    @Override
    protected BasePagerAdapter initPagerAdapter() {
        return new Dota2ScoresByRoundPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }

}
