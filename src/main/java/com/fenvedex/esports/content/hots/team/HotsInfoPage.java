/*
 * Team info tab for this game, which loads the team and its grouped match schedule through two
 * independent async requests. The team result is stored in team and presentData is called. The
 * schedule result is stored in groupedMatches, passed to setLastNextMatches and then shown with
 * presentMatches. Both success callbacks check isAdded, so results that arrive after the fragment
 * is detached are dropped, and both failures go to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.hots.team;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.info.InfoPage;
import com.fenvedex.esports.content.common.team.info.InfoPresenter;
import com.fenvedex.esports.content.hots.network.model.HotsGroupedMatch;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.esports.content.hots.network.request.HotsTeamRequest;
import com.fenvedex.network.ModelRequest;

public class HotsInfoPage extends InfoPage {

    public static HotsInfoPage newInstance(String slug, String competitionName, String teamId){
        return (HotsInfoPage) new HotsInfoPage().withArgs(slug, competitionName, teamId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup group) {
        // The presenter gets the slug and competition name that newInstance stored as arguments.
        presenter = new InfoPresenter<>(getActivity(), slug, competitionName);
        return presenter.createView(refreshableContainer, group);
    }

    @Override
    protected void fetchTeamInfo() {
        HotsTeamRequest teamRequest = new HotsTeamRequest(slug, teamId);
        teamRequest.addSuccess(new ModelRequest.Success<HotsTeam>() {
            @Override
            public void onSuccess(HotsTeam data) {
                // This guard keeps a late response from touching state or views once the fragment
                // is no longer attached to its activity.
                if (isAdded()) {
                    team = data;
                    presentData();
                }
            }
        });
        teamRequest.addFailure(fetchFailed);

        asyncModelRequest(teamRequest);
    }

    @Override
    protected void fetchTeamSchedule() {
        // The schedule comes from the generic grouped-matches request, keyed by slug and team id;
        // the type argument fixes the callback's array type.
        GroupedMatchesRequest<HotsGroupedMatch> request = new GroupedMatchesRequest<>(slug, teamId);
        request.addSuccess(new ModelRequest.Success<HotsGroupedMatch[]>() {
            @Override
            public void onSuccess(HotsGroupedMatch[] data) {
                if (isAdded()) {
                    groupedMatches = data;
                    // setLastNextMatches runs on the array just stored, before presentMatches
                    // draws it.
                    setLastNextMatches(groupedMatches);
                    presentMatches();
                }
            }
        });
        request.addFailure(fetchFailed);
        asyncModelRequest(request);
    }

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return HotsGroupedMatch.CREATOR;
    }
}
