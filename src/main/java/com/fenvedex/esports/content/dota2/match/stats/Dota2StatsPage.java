/*
 * Shows the stats page of a Dota 2 match. The page creates a Dota2StatsPresenter, passes it the
 * page's visibility hint before building its view, and on each fetch requests the match by slug
 * and match id. A successful response is stored and presented, and a failure goes to the shared
 * fetchFailed handler.
 */
package com.fenvedex.esports.content.dota2.match.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.stats.StatsPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.request.Dota2MatchRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2StatsPage extends StatsPage {

    public static Dota2StatsPage newInstance(String matchId) {
        return (Dota2StatsPage) new Dota2StatsPage().withArgs(matchId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new Dota2StatsPresenter(getContext());
        // The current visibility is handed over at creation, because the presenter is built after
        // the hint may already have been set on the page.
        presenter.setUserVisibleHint(isVisibleToUser);
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        Dota2MatchRequest matchRequest = new Dota2MatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<Dota2Match>() {
            @Override
            public void onSuccess(Dota2Match model) {
                // The fetched match is stored before presentData runs, so presentation uses this
                // response.
                setMatch(model);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);
        asyncModelRequest(matchRequest);
    }
}
