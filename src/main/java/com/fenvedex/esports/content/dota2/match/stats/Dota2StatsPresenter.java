/*
 * Dota 2 stats presenter that only supplies its own match-stats layout resource and leaves all
 * other behavior to StatsPresenter.
 */
package com.fenvedex.esports.content.dota2.match.stats;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsPresenter;

public class Dota2StatsPresenter extends StatsPresenter {


    public Dota2StatsPresenter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dota2_content_matchup_stats;
    }

}
