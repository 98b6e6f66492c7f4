/*
 * Schedule presenter whose item clicks open the match screen by starting the activity built by
 * LolMatchActivity.getIntent for the clicked match.
 */
package com.fenvedex.esports.content.lol.team.schedule;

import android.content.Context;

import com.fenvedex.esports.content.common.network.model.Match;
import com.fenvedex.esports.content.common.network.model.Team;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPresenter;
import com.fenvedex.esports.content.lol.match.LolMatchActivity;
import com.fenvedex.esports.content.lol.network.model.LolMatch;

public class LolSchedulesPresenter extends SchedulesPresenter {

    public LolSchedulesPresenter(Context context, Team team) {
        super(context, team);
    }

    @Override
    protected void onItemClick(Team team, Match item) {
        // The cast requires each clicked item to be a LolMatch, or it throws a ClassCastException.
        context.startActivity(LolMatchActivity.getIntent(context, (LolMatch)item));
    }
}
