/*
 * Reuses the shared stats header binding but inflates the CS:GO header row layout.
 */
package com.fenvedex.esports.content.csgo.player.stats;

import android.support.annotation.LayoutRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;

public class CsgoStatsHeaderBinder extends StatsHeaderBinder {
    @Override
    @LayoutRes
    protected int getVhLayoutResourceId() {
        return R.layout.csgo_item_row_stat_header;
    }
}
