/*
 * Roster page for one team. createContentView builds the roster presenter with the competition
 * name and lets it create the view. fetchData loads the team by slug and team id, then stores and
 * presents it.
 */
package com.fenvedex.esports.content.lol.team.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPage;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.esports.content.lol.network.request.LolTeamRequest;
import com.fenvedex.network.ModelRequest;

public class LolRosterPage extends RosterPage {
    public static LolRosterPage newInstance(String slug, String competitionName, String teamId) {
        return (LolRosterPage) new LolRosterPage().withArgs(slug, competitionName, teamId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // A new presenter is made each time the content view is created, replacing any earlier
        // one.
        presenter = new LolRosterPresenter(getActivity(), getCompetitionName());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        LolTeamRequest request = new LolTeamRequest(getSlug(), getTeamId());
        request.addSuccess(new ModelRequest.Success<LolTeam>() {
            @Override
            public void onSuccess(LolTeam team) {
                setTeam(team);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar appears only while no team data is ready yet, and failures go to
        // fetchFailed.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
