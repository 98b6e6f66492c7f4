/*
 * Opens a match screen for a tapped schedule entry, passing the tapped item cast to CsgoMatch.
 */
package com.fenvedex.esports.content.csgo.team.schedule;

import android.content.Context;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPresenter;
import com.fenvedex.esports.content.csgo.match.CsgoMatchActivity;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;

public class CsgoSchedulesPresenter extends SchedulesPresenter {
    public CsgoSchedulesPresenter(Context context, Team team) {
        super(context, team);
    }

    @Override
    protected void onItemClick(Team team, Match item) {
        // Every item this presenter shows must be a CsgoMatch, or the cast throws
        // ClassCastException; the team argument plays no part in building the intent.
        context.startActivity(CsgoMatchActivity.getIntent(context, (CsgoMatch) item));
    }
}
