/*
 * Maps layout resource ids to view binders for its slug, replacing the player stats row and its
 * header with Dota2 versions.
 */
package com.fenvedex.esports.content.dota2;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.dota2.player.stats.Dota2PlayerStatsViewBinder;
import com.fenvedex.framework.binder.BaseBinder;

public class Dota2Binders extends BaseBinder {

    public Dota2Binders(final String slug) {
        super(slug);
    }

    @Override
    public ViewBinder getBinder(int layoutResourceId) {
        ViewBinder binder;
        // The header row gets a static binder over the Dota2 header layout; any unmatched id is
        // resolved by BaseBinder.
        switch (layoutResourceId) {
            case R.layout.item_row_player_stats:
                binder = new Dota2PlayerStatsViewBinder();
                break;
            case R.layout.item_row_player_stats_header:
                binder = ViewBinder.newStaticBinder(R.layout.dota2_item_row_stat_header);
                break;
            default:
                binder = super.getBinder(layoutResourceId);
        }

        return binder;
    }
}
