/*
 * Dota 2 variant of the shared schedule presenter; its only change is opening the Dota 2 match
 * screen when a match row is tapped.
 */
package com.fenvedex.esports.content.dota2.team.schedule;

import android.content.Context;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPresenter;
import com.fenvedex.esports.content.dota2.match.Dota2MatchActivity;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;

public class Dota2SchedulesPresenter extends SchedulesPresenter {

    public Dota2SchedulesPresenter(Context context, Team team) {
        super(context, team);
    }

    @Override
    protected void onItemClick(Team team, Match item) {
        // The item is cast to Dota2Match, so only Dota 2 matches may reach here; the team argument
        // is not used.
        context.startActivity(Dota2MatchActivity.getIntent(context, (Dota2Match) item));
    }
}
