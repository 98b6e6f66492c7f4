/*
 * Base for standings row binders that bind an item of type T into a holder derived from a shared
 * RecyclerView holder type.
 */
package com.fenvedex.esports.content.common.standings.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.content.common.ViewBinder;

public abstract class StandingsViewBinder<T, H extends StandingsViewBinder.StandingsViewHolder> extends ViewBinder<T, H> {

    public static class StandingsViewHolder extends RecyclerView.ViewHolder {

        public StandingsViewHolder(View itemView) {
            super(itemView);
        }

    }

}
