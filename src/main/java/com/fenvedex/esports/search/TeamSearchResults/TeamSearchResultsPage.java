/*
 * Search-results page for teams. fetchData sends a TeamSearchRequest for the current search text
 * and stores the returned array as a list. presentData then shows the empty view, or pushes the
 * list and search term into the TeamSearchAdapter that initAdapter created.
 */
package com.fenvedex.esports.search.TeamSearchResults;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenvedex.esports.myscore.network.model.TeamSnapshot;
import com.fenvedex.esports.search.AbsSearchResultsPage;
import com.fenvedex.esports.search.network.requests.TeamSearchRequest;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class TeamSearchResultsPage extends AbsSearchResultsPage<TeamSnapshot> {

    protected TeamSearchAdapter teamAdapter;

    public static TeamSearchResultsPage newInstance() {
        TeamSearchResultsPage instance = new TeamSearchResultsPage();
        // An empty argument bundle is still set, so getArguments returns a bundle rather than
        // null.
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        teamAdapter = new TeamSearchAdapter(getContext());
        return teamAdapter;
    }

    @Override
    protected void fetchData() {
        TeamSearchRequest teamsRequest = new TeamSearchRequest(getSearchText());
        teamsRequest.addSuccess(new NetworkRequest.Success<TeamSnapshot[]>() {
            @Override
            public void onSuccess(TeamSnapshot[] data) {
                // The reply can arrive after the fragment has been detached, and in that case the
                // result is dropped.
                if (isAdded()) {
                    // Arrays.asList gives a fixed-size view of the array, so it is copied into a
                    // resizable ArrayList.
                    setData(new ArrayList<>(Arrays.asList(data)));
                    presentData();
                }
            }
        });
        teamsRequest.addFailure(fetchFailed);

        showProgressBar();
        asyncNetworkRequest(teamsRequest);
    }

    @Override
    protected void presentData() {
        // A null list and a zero-length result both lead to the no-data view.
        if (getData() == null || getData().isEmpty()) {
            showNoDataView();
        } else {
            teamAdapter.setData(getData(), getSearchText());
            showDataView();
        }
    }
}
