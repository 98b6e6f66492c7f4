/*
 * The shared stats presenter, pointed at the CS:GO stats layout; the layout resource is the only
 * thing this subclass changes.
 */
package com.fenvedex.esports.content.csgo.match.stats;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.stats.StatsPresenter;

public class CsgoStatsPresenter extends StatsPresenter {

    public CsgoStatsPresenter(Context parentActivity) {
        super(parentActivity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.csgo_content_matchup_stats;
    }
}
