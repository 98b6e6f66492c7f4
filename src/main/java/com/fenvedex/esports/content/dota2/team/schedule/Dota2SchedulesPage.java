/*
 * Shows a Dota 2 team's schedule by giving the shared SchedulesPage base its Dota 2 parts: the
 * parcel creator for grouped matches, a Dota 2 presenter and the fetch. fetchData builds a
 * grouped-matches request from the slug and the team's id, stores the returned array with
 * setGroupedMatches and then calls presentData.
 */
package com.fenvedex.esports.content.dota2.team.schedule;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2GroupedMatch;
import com.fenvedex.esports.content.dota2.network.model.Dota2Team;
import com.fenvedex.network.ModelRequest;

public class Dota2SchedulesPage extends SchedulesPage {

    public static Dota2SchedulesPage newInstance(Dota2Team team) {
        // withArgs returns the base type, hence the cast; fetchData later casts getTeam back to
        // Dota2Team, which holds because only a Dota2Team is stored here.
        return (Dota2SchedulesPage) new Dota2SchedulesPage().withArgs(team);
    }

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        // Lets the base class rebuild its stored grouped matches from parcels as Dota2GroupedMatch
        // objects.
        return Dota2GroupedMatch.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // A new presenter is built each time the content view is created and stored in the
        // inherited field.
        presenter = new Dota2SchedulesPresenter(getActivity(), getTeam());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        Dota2Team team = (Dota2Team) getTeam();
        // The numeric team id is passed as text, so an id of 42 becomes "42".
        GroupedMatchesRequest<Dota2GroupedMatch> request = new GroupedMatchesRequest<>(getSlug(), String.valueOf(team.id));
        request.addSuccess(new ModelRequest.Success<Dota2GroupedMatch[]>() {
            @Override
            public void onSuccess(Dota2GroupedMatch[] matches) {
                setGroupedMatches(matches);
                presentData();
            }
        });
        // Failures go to the shared fetchFailed handler.
        request.addFailure(fetchFailed);
        // The progress bar appears only while no data is ready, so a refresh over data already
        // shown does not cover it.
        if (!isDataReady()) showProgressBar();
        asyncModelRequest(request);
    }
}
