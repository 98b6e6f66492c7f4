/*
 * Base for binders of roster section headers. It fixes the bound item type to Header and gives
 * subclasses a plain RecyclerView holder to extend.
 */
package com.fenvedex.esports.content.common.team.roster.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public abstract class RosterHeaderBinder<H extends RosterHeaderBinder.HeaderViewHolder> extends ViewBinder<Header, H> {

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
