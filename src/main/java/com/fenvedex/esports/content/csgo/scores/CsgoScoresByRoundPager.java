/*
 * Csgo version of the shared scores-by-round pager. It gives the base class the CsgoRound creator
 * to rebuild rounds from a parcel, and creates the Csgo round-page adapter.
 */
package com.fenvedex.esports.content.csgo.scores;

import android.os.Parcelable;

import com.fenvedex.esports.content.common.scores.ScoresByRoundPager;
import com.fenvedex.esports.content.csgo.network.model.CsgoRound;
import com.fenvedex.framework.android.adapter.BasePagerAdapter;

public class CsgoScoresByRoundPager extends ScoresByRoundPager<CsgoRound> {

    @Override
    protected Parcelable.Creator getRoundsCreator() {
        return CsgoRound.CREATOR;
    }

    @Override
    protected BasePagerAdapter initPagerAdapter() {
        // Built on the child fragment manager so round pages are nested in this fragment.
        return new CsgoScoresByRoundPagerAdapter(getChildFragmentManager(), getPageDescriptors());
    }
}
