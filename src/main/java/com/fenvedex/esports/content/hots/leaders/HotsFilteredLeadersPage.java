/*
 * Shows the leader list for one leader category inside a pager tab. createContentView builds the
 * Hots presenter over the inherited refreshableContainer. fetchData requests leaders for the given
 * season and category; on success it stores the array with setLeaders and calls presentData, and
 * on failure it hands control to the inherited fetchFailed callback.
 */
package com.fenvedex.esports.content.hots.leaders;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.leaders.FilteredLeadersPage;
import com.fenvedex.esports.content.common.network.model.Season;
import com.fenvedex.esports.content.hots.network.model.HotsLeader;
import com.fenvedex.esports.content.hots.network.request.HotsLeadersRequest;
import com.fenvedex.esports.network.model.LeaderCategory;
import com.fenvedex.network.ModelRequest;

public class HotsFilteredLeadersPage extends FilteredLeadersPage {

    public static HotsFilteredLeadersPage newInstance(Season season, LeaderCategory leaderCategory) {
        return (HotsFilteredLeadersPage)new HotsFilteredLeadersPage().withArgs(season, leaderCategory);
    }

    @Override
    protected Parcelable.Creator getLeadersCreator() {
        return HotsLeader.CREATOR;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new HotsLeadersPresenter(getActivity());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        Season season = getSeason();
        // Without a season there is no id to request, so the error state is shown and no request
        // is sent.
        if (season == null) {
            showError();
            return;
        }

        // The season id is sent as a string, so id 42 becomes "42", together with the slug and the
        // category's raw value.
        HotsLeadersRequest leadersRequest = new HotsLeadersRequest(getSlug(),
                String.valueOf(season.id), getLeaderCategory().getRawCategory());
        leadersRequest.addSuccess(new ModelRequest.Success<HotsLeader[]>() {
            @Override
            public void onSuccess(HotsLeader[] data) {
                setLeaders(data);
                presentData();
            }
        });

        leadersRequest.addFailure(fetchFailed);

        // The progress bar appears only when no data is ready yet, so a refresh with leaders
        // already loaded skips it.
        if(!isDataReady()) {
            showProgressBar();
        }

        asyncModelRequest(leadersRequest);
    }
}
