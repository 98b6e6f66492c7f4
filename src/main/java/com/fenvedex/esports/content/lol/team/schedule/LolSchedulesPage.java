/*
 * Team schedule page: fetchData requests the team's grouped matches using the page slug and the
 * team id, stores them with setGroupedMatches and calls presentData, with failures going to
 * fetchFailed. The view comes from a LolSchedulesPresenter built for the team, and
 * LolGroupedMatch.CREATOR is given to the base class as its grouped-match creator.
 */
package com.fenvedex.esports.content.lol.team.schedule;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPage;
import com.fenvedex.esports.content.lol.network.model.LolGroupedMatch;
import com.fenvedex.esports.content.lol.network.model.LolTeam;
import com.fenvedex.network.ModelRequest;

public class LolSchedulesPage extends SchedulesPage {

    public static LolSchedulesPage newInstance(LolTeam team) {
        return (LolSchedulesPage) new LolSchedulesPage().withArgs(team);
    }

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return LolGroupedMatch.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new LolSchedulesPresenter(getActivity(), getTeam());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // getTeam() must return a LolTeam here; newInstance only accepts a LolTeam.
        LolTeam team = (LolTeam) getTeam();
        // The numeric team id is sent as text, e.g. 17 becomes "17".
        GroupedMatchesRequest<LolGroupedMatch> request = new GroupedMatchesRequest<>(getSlug(), String.valueOf(team.id));
        request.addSuccess(new ModelRequest.Success<LolGroupedMatch[]>() {
            @Override
            public void onSuccess(LolGroupedMatch[] groupedMatches) {
                setGroupedMatches(groupedMatches);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // When data is already ready, the refetch runs without a progress bar.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
