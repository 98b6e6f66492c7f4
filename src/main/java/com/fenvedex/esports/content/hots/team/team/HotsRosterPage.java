/*
 * Fetches one Hots team by slug and team id and shows its roster through HotsRosterPresenter.
 * newInstance stores the slug, competition name and team id as arguments. createContentView passes
 * the competition name to the presenter. fetchData requests the team, stores it with setTeam and
 * then calls presentData.
 */
package com.fenvedex.esports.content.hots.team.team;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.team.roster.RosterPage;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.request.HotsTeamRequest;
import com.fenvedex.network.ModelRequest;

public class HotsRosterPage extends RosterPage {

    public static HotsRosterPage newInstance(String slug, String competitionName, String teamId) {
        return (HotsRosterPage) new HotsRosterPage().withArgs(slug, competitionName, teamId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new HotsRosterPresenter(getActivity(), getCompetitionName());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // Unlike the schedule page, the team object is not read from the arguments; it is the
        // fetched result, built only from the stored slug and id.
        final HotsTeamRequest request = new HotsTeamRequest(getSlug(), getTeamId());
        request.addSuccess(new ModelRequest.Success<HotsTeam>() {
            @Override
            public void onSuccess(HotsTeam response) {
                setTeam(response);
                presentData();
            }
        });
        request.addFailure(fetchFailed);

        // The progress bar appears only while no data is ready, so a refetch over an existing
        // roster does not show it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
