/*
 * Player search results page. fetchData requests players matching the search text and shows a
 * progress bar. On success the array is stored and presentData runs, which shows the empty view or
 * passes the list and search text to the adapter from initAdapter. Failures use the inherited
 * fetchFailed handler.
 */
package com.fenvedex.esports.search.PlayerSearchResults;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.fenvedex.esports.myscore.network.model.PlayerSnapshot;
import com.fenvedex.esports.search.AbsSearchResultsPage;
import com.fenvedex.esports.search.network.requests.PlayerSearchRequest;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;

public class PlayerSearchResultsPage extends AbsSearchResultsPage<PlayerSnapshot> {

    protected PlayerSearchAdapter playerAdapter;

    public static PlayerSearchResultsPage newInstance() {
        PlayerSearchResultsPage pane = new PlayerSearchResultsPage();

        Bundle args = new Bundle();
        pane.setArguments(args);

        return pane;
    }

    @Override
    protected RecyclerView.Adapter initAdapter() {
        // presentData dereferences this field, so initAdapter must run before any results are
        // shown.
        playerAdapter = new PlayerSearchAdapter(getContext());

        return playerAdapter;
    }

    @Override
    protected void presentData() {
        if (getData() == null || getData().isEmpty()) {
            showNoDataView();
        } else {
            playerAdapter.setData(getData(), getSearchText());
            showDataView();
        }
    }

    @Override
    protected void fetchData() {
        final PlayerSearchRequest request = new PlayerSearchRequest(getSearchText());
        request.addSuccess(new NetworkRequest.Success<PlayerSnapshot[]>() {
            @Override
            public void onSuccess(PlayerSnapshot[] data) {
                // A reply that arrives after the page is detached is dropped. The copy gives a
                // resizable list in place of the fixed-size one from Arrays.asList.
                if (isAdded()) {
                    setData(new ArrayList<>(Arrays.asList(data)));
                    presentData();
                }
            }
        });
        request.addFailure(fetchFailed);
        showProgressBar();
        asyncNetworkRequest(request);
    }
}
