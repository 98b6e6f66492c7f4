/*
 * Loads the grouped matches of one Hots team and shows them through a Hots-specific schedules
 * presenter, filling in the hooks the SchedulesPage base class leaves open. createContentView
 * builds the presenter from the team held in the fragment's arguments. fetchData sends an
 * asynchronous GroupedMatchesRequest whose success callback stores the response and then presents
 * it. getGroupedMatchesCreator lets the base class rebuild stored matches as HotsGroupedMatch
 * objects.
 */
package com.fenvedex.esports.content.hots.team.schedule;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPage;
import com.fenvedex.esports.content.hots.network.model.HotsGroupedMatch;
import com.fenvedex.esports.content.hots.network.model.HotsTeam;
import com.fenvedex.network.ModelRequest;

public class HotsSchedulesPage extends SchedulesPage {

    public HotsSchedulesPage() {

    }

    public static HotsSchedulesPage newInstance(HotsTeam team) {

        // The cast back to HotsSchedulesPage relies on withArgs returning the same fragment it was
        // called on.
        return (HotsSchedulesPage) new HotsSchedulesPage().withArgs(team);
    }

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {

        return HotsGroupedMatch.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new HotsSchedulesPresenter(getActivity(), getTeam());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // The cast assumes the page was built through newInstance with a HotsTeam; any other Team
        // subtype throws ClassCastException here.
        HotsTeam team = (HotsTeam) getTeam();

        GroupedMatchesRequest<HotsGroupedMatch> hots_matches_request = new GroupedMatchesRequest<>(getSlug(), String.valueOf(team.id));
        hots_matches_request.addSuccess(new ModelRequest.Success<HotsGroupedMatch[]>() {
            @Override
            public void onSuccess(HotsGroupedMatch[] response) {
                setGroupedMatches(response);
                presentData();
            }
        });
        hots_matches_request.addFailure(fetchFailed);

        // The progress bar appears only while isDataReady reports false; when data is already
        // held, the request runs without it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(hots_matches_request);
    }

}
