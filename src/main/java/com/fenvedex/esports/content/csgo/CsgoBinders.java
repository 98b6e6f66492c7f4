/*
 * Picks the view binder for a row layout id. Both player-stats layouts get Csgo binders, and the
 * stats header is a static Csgo header layout. Every other type falls back to BaseBinder.
 */
package com.fenvedex.esports.content.csgo;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.csgo.player.stats.CsgoPlayerStatsViewBinder;
import com.fenvedex.framework.binder.BaseBinder;

public class CsgoBinders extends BaseBinder {

    public CsgoBinders(String slug) {
        super(slug);
    }

    @Override
    public ViewBinder getBinder(int type) {
        // A new binder is built on each call; none are cached.
        ViewBinder binder;
        switch (type) {

            case R.layout.item_row_player_stats: {
                binder = new CsgoPlayerStatsViewBinder();
                break;
            }

            case R.layout.item_row_player_stats_header: {
                binder = ViewBinder.newStaticBinder(R.layout.csgo_item_row_stat_header);
                break;
            }

            default: {
                // Types not handled here are resolved by BaseBinder.
                binder = super.getBinder(type);
            }
        }

        return binder;
    }
}
