/*
 * Shows a Dota 2 team roster. The page is built from a slug, a competition name and a team id. It
 * creates a Dota 2 roster presenter, and fetchData loads the team by slug and id, stores it with
 * setTeam and then presents it.
 */
package com.fenvedex.esports.content.dota2.team.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.esports.content.dota2.network.request.Dota2TeamRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2RosterPage extends RosterPage {

    public static Dota2RosterPage newInstance(String slug, String competitionName, String team_id) {
        // The competition name is kept for the presenter, which hands it to the player rows.
        return (Dota2RosterPage) new Dota2RosterPage().withArgs(slug, competitionName, team_id);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new Dota2RosterPresenter(getActivity(), getCompetitionName());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // Unlike the schedule page, this page loads the whole team from its id rather than
        // receiving it as an argument.
        Dota2TeamRequest request = new Dota2TeamRequest(getSlug(), getTeamId());
        request.addSuccess(new ModelRequest.Success<Dota2Team>() {
            @Override
            public void onSuccess(Dota2Team team) {
                setTeam(team);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar shows only on a load with no data ready yet.
        if (!isDataReady()) showProgressBar();
        asyncModelRequest(request);
    }


}
