/*
 * Header binder for the Hots stats list. It only supplies the Hots header row layout and leaves
 * binding to StatsHeaderBinder.
 */
package com.fenvedex.esports.content.hots.player.stats;

import android.support.annotation.LayoutRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;

public class HotsStatsHeaderBinder extends StatsHeaderBinder {
    @Override
    @LayoutRes
    protected int getVhLayoutResourceId() {
        return R.layout.hots_item_row_stat_header;
    }
}
