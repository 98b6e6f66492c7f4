/*
 * Roster page for a single Lol match. createContentView builds a LolRosterPresenter inside the
 * page's refreshable container. Each fetchData then requests the match by slug and match id. On
 * success the match is stored and presented, and a failure goes to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.lol.match.roster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.roster.RosterPage;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.request.LolMatchRequest;
import com.fenvedex.network.ModelRequest;

public class LolRosterPage extends RosterPage {

    public static LolRosterPage newInstance(String matchKey) {
        return (LolRosterPage) new LolRosterPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The presenter is stored in the inherited field, which presentData later uses to draw the
        // fetched match.
        presenter = new LolRosterPresenter(getContext());
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        // The base fetch steps run before this page queues its own match request.
        super.fetchData();
        LolMatchRequest matchRequest = new LolMatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<LolMatch>() {
            @Override
            public void onSuccess(LolMatch data) {
                // setMatch must come before presentData so the presenter draws the freshly fetched
                // match, not a stale one.
                setMatch(data);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);
        asyncModelRequest(matchRequest);
    }
}
