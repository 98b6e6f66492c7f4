/*
 * Stats page for a single Lol match. createContentView builds a LolStatsPresenter and gives it the
 * page's current visibility to the user. Each fetchData requests the match by slug and id. On
 * success the match is stored and presented, and a failure goes to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.lol.match.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.stats.StatsPage;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.request.LolMatchRequest;
import com.fenvedex.network.ModelRequest;

public class LolStatsPage extends StatsPage {

    public static LolStatsPage newInstance(String matchKey) {
        return (LolStatsPage) new LolStatsPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        presenter = new LolStatsPresenter(getContext());
        // Unlike the roster page, the stats presenter is told at creation whether the page is
        // currently visible to the user.
        presenter.setUserVisibleHint(isVisibleToUser);
        return presenter.createView(refreshableContainer, parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void fetchData() {
        // The base fetch steps run before this page queues its own match request.
        super.fetchData();
        LolMatchRequest matchRequest = new LolMatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<LolMatch>() {
            @Override
            public void onSuccess(LolMatch data) {
                // The match is stored before presentData runs, so the presenter draws the new
                // data.
                setMatch(data);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);
        asyncModelRequest(matchRequest);
    }
}
