/*
 * Supplies the row layout for stats section headers, which the base StatsHeaderBinder inflates and
 * binds.
 */
package com.fenvedex.esports.content.lol.player.stats;

import android.support.annotation.LayoutRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;

public class LolStatsHeaderBinder extends StatsHeaderBinder {

    @LayoutRes
    @Override
    protected int getVhLayoutResourceId() {
        return R.layout.lol_item_row_stat_header;
    }
}
