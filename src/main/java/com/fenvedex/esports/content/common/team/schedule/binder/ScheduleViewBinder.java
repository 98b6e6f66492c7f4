/*
 * Abstract base for schedule row binders over Match subtypes. It holds the id of the team whose
 * schedule is shown, which subclasses compare against match teams to pick the opponent and to
 * order scores.
 */
package com.fenvedex.esports.content.common.team.schedule.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.content.common.network.model.Match;

public abstract class ScheduleViewBinder<T extends Match, H extends ScheduleViewBinder.ScheduleViewHolder>
        extends ViewBinder<T, H> {

    /**
     * Set once at construction, so one binder serves exactly one team's schedule.
     */
    protected final int teamId;

    public ScheduleViewBinder(int teamId) {
        this.teamId = teamId;
    }

    public static class ScheduleViewHolder extends RecyclerView.ViewHolder {

        public ScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
