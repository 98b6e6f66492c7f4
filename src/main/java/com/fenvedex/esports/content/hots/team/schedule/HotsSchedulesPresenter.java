/*
 * Gives the shared schedules list a Hots-specific tap action: selecting a match opens
 * HotsMatchActivity for that match.
 */
package com.fenvedex.esports.content.hots.team.schedule;

import android.content.Context;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPresenter;
import com.fenvedex.esports.content.hots.match.HotsMatchActivity;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;

public class HotsSchedulesPresenter extends SchedulesPresenter {

    public HotsSchedulesPresenter(Context context, Team team) {
        super(context, team);
    }

    @Override
    protected void onItemClick(Team team, Match item) {
        // The cast assumes each listed match is a HotsMatch; any other Match subtype throws
        // ClassCastException before the activity starts.
        context.startActivity(HotsMatchActivity.getIntent(context, (HotsMatch) item));
    }
}
