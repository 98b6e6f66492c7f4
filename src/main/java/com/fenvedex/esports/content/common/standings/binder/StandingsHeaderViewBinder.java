/*
 * Base for standings header binders: it fixes the bound item type to Header and requires header
 * holders of a shared base type.
 */
package com.fenvedex.esports.content.common.standings.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public abstract class StandingsHeaderViewBinder<H extends StandingsHeaderViewBinder.StandingHeaderViewHolder> extends ViewBinder<Header, H> {

    /**
     * Common holder supertype that bounds H; it adds no fields of its own.
     */
    public static class StandingHeaderViewHolder extends RecyclerView.ViewHolder {

        public StandingHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
