/*
 * Maps layout resource ids to view binders for this esport. Player-stats rows get a dedicated
 * binder, and the stats header row gets a static binder that inflates this esport's own header
 * layout. Every other id is delegated to the base binder.
 */
package com.fenvedex.esports.content.lol;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.lol.player.stats.LolPlayerStatsViewBinder;
import com.fenvedex.framework.binder.BaseBinder;

public class LolBinders extends BaseBinder {

    public LolBinders(String slug) {
        super(slug);
    }

    @Override
    public ViewBinder getBinder(final int layoutResourceId) {
        switch (layoutResourceId) {
            case R.layout.item_row_player_stats:
                return new LolPlayerStatsViewBinder();
            case R.layout.item_row_player_stats_header:
                // The generic header id is swapped for the esport-specific header layout at bind
                // time.
                return ViewBinder.newStaticBinder(R.layout.lol_item_row_stat_header);
            default:
                return super.getBinder(layoutResourceId);
        }
    }

}
