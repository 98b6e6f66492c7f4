package com.fenvedex.esports.content.dota2.player.stats;

import android.support.annotation.LayoutRes;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.player.stats.StatsHeaderBinder;

/**
 * Dota2 Player Stats header view binder
 */
public class Dota2StatsHeaderBinder extends StatsHeaderBinder {
    /**
     * Layout inflated for Dota2 stat header rows.
     */
    @LayoutRes
    protected int getVhLayoutResourceId() {
        return R.layout.dota2_item_row_stat_header;
    }
}// END of Dota2StatsHeaderBinder class
