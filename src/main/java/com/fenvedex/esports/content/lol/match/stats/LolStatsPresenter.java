/*
 * Stats presenter that only supplies the Lol matchup stats layout; all other behaviour comes from
 * StatsPresenter.
 */
package com.fenvedex.esports.content.lol.match.stats;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsPresenter;

public class LolStatsPresenter extends StatsPresenter {

    public LolStatsPresenter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.lol_content_matchup_stats;
    }

}
