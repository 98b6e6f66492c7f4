/*
 * Loads the Heroes of the Storm match for this page and shows its game stats through a
 * HotsStatsPresenter. createContentView passes the page's current visibility flag to the new
 * presenter. fetchData runs the inherited fetch steps first, then requests the match, stores it
 * and presents it, and sends failures to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.hots.match.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.stats.StatsPage;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.request.HotsMatchRequest;
import com.fenvedex.network.ModelRequest;

public class HotsStatsPage extends StatsPage {

    public static HotsStatsPage newInstance(String matchKey) {
        return (HotsStatsPage) new HotsStatsPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        presenter = new HotsStatsPresenter(getContext());
        // The presenter is created after the page may already have received its visibility state,
        // so the current flag is copied over to start it in step.
        presenter.setUserVisibleHint(isVisibleToUser);
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        super.fetchData();
        HotsMatchRequest matchRequest = new HotsMatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<HotsMatch>() {
            @Override
            public void onSuccess(HotsMatch match) {
                // The match is stored before presentData runs, so the presentation works from this
                // response.
                setMatch(match);
                presentData();
            }
        });

        matchRequest.addFailure(fetchFailed);
        asyncModelRequest(matchRequest);
    }
}
