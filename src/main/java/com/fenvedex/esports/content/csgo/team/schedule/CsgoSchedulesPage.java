/*
 * Shows the match schedule of the Csgo team passed in as an argument. fetchData requests the
 * team's grouped matches by slug and team id, stores them through setGroupedMatches and then
 * presents them. The presenter opens Csgo match screens when an item is clicked.
 */
package com.fenvedex.esports.content.csgo.team.schedule;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.network.request.GroupedMatchesRequest;
import com.fenvedex.esports.content.common.team.schedule.SchedulesPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoGroupedMatch;
import com.fenvedex.esports.content.csgo.network.model.CsgoTeam;
import com.fenvedex.network.ModelRequest;

public class CsgoSchedulesPage extends SchedulesPage {
    public static CsgoSchedulesPage newInstance(CsgoTeam team) {
        return (CsgoSchedulesPage) new CsgoSchedulesPage().withArgs(team);
    }

    @Override
    protected Parcelable.Creator getGroupedMatchesCreator() {
        return CsgoGroupedMatch.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new CsgoSchedulesPresenter(getActivity(), getTeam());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // The cast relies on newInstance taking only a CsgoTeam; the numeric id becomes a string
        // for the request, so id 42 is sent as "42".
        CsgoTeam team = (CsgoTeam) getTeam();
        GroupedMatchesRequest<CsgoGroupedMatch> request = new GroupedMatchesRequest<>(getSlug(), String.valueOf(team.id));
        request.addSuccess(new ModelRequest.Success<CsgoGroupedMatch[]>() {
            @Override
            public void onSuccess(CsgoGroupedMatch[] groupedMatches) {
                CsgoSchedulesPage.this.setGroupedMatches(groupedMatches);

                CsgoSchedulesPage.this.presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar appears only when isDataReady reports false, so a refresh over data
        // already shown does not show it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
