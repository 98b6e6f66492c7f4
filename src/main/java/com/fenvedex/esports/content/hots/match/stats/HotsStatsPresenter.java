/*
 * Supplies the HotS stats layout resource to the inherited stats presenter, which HotsStatsPage
 * creates to display the match.
 */
package com.fenvedex.esports.content.hots.match.stats;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsPresenter;

public class HotsStatsPresenter extends StatsPresenter {

    public HotsStatsPresenter(Context context) {
        super(context);
    }

    @Override
    protected @LayoutRes int getLayoutRes() {
        return R.layout.hots_content_matchup_stats;
    }
}
