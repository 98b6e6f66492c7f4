/*
 * A fragment page for CS:GO match stats. It builds its view through a CsgoStatsPresenter, then
 * loads the match with a CsgoMatchRequest built from the page's slug and match id. On success it
 * stores the match and presents it; on failure it hands off to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.csgo.match.stats;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.stats.StatsPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.request.CsgoMatchRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoStatsPage extends StatsPage {

    public static CsgoStatsPage newInstance(String matchKey) {
        return (CsgoStatsPage) new CsgoStatsPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The presenter is recreated with each content view and gets the page's current visibility
        // hint at once.
        presenter = new CsgoStatsPresenter(getContext());
        presenter.setUserVisibleHint(isVisibleToUser);
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // The base fetch runs first, before the CS:GO match request is queued.
        super.fetchData();

        CsgoMatchRequest matchRequest = new CsgoMatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<CsgoMatch>() {
            @Override
            public void onSuccess(CsgoMatch match) {
                // setMatch comes before presentData, so the presenter draws the newly loaded
                // match.
                setMatch(match);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);

        asyncModelRequest(matchRequest);
    }
}
