/*
 * Fetches a Csgo team by slug and team id and hands it to the roster page, which shows its players
 * through a CsgoRosterPresenter. The competition name goes to the presenter so that player screens
 * opened from the roster receive it.
 */
package com.fenvedex.esports.content.csgo.team.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.esports.content.csgo.network.request.CsgoTeamRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoRosterPage extends RosterPage {
    public static CsgoRosterPage newInstance(String slug, String competitionName, String teamId) {
        return (CsgoRosterPage) new CsgoRosterPage().withArgs(slug, competitionName, teamId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new CsgoRosterPresenter(getActivity(), getCompetitionName());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        CsgoTeamRequest request = new CsgoTeamRequest(getSlug(), getTeamId());
        request.addSuccess(new ModelRequest.Success<CsgoTeam>() {
            @Override
            public void onSuccess(CsgoTeam team) {
                // The team is stored first so that presentData works from the fetched team.
                setTeam(team);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // As on the schedules page, the spinner shows only when no data is ready yet, as on a
        // first load.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
