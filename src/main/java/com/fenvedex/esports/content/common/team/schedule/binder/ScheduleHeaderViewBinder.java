/*
 * Abstract base for schedule header binders: it fixes the item type to Header and requires holders
 * built on a plain RecyclerView.ViewHolder subclass. Subclasses such as
 * GenericScheduleHeaderViewBinder supply inflation and binding.
 */
package com.fenvedex.esports.content.common.team.schedule.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public abstract class ScheduleHeaderViewBinder<H extends ScheduleHeaderViewBinder.ScheduleHeaderViewHolder>
        extends ViewBinder<Header, H> {

    public static class ScheduleHeaderViewHolder extends RecyclerView.ViewHolder {

        public ScheduleHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
