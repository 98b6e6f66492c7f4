/*
 * Shows the roster page of a Dota 2 match. The page builds a Dota2RosterPresenter as its content
 * view. On each fetch it requests the match by slug and match id. A successful response is stored
 * with setMatch and then presented, and a failed one goes to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.dota2.match.roster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.roster.RosterPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.request.Dota2MatchRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2RosterPage extends RosterPage {

    public static Dota2RosterPage newInstance(String matchId) {
        return (Dota2RosterPage) new Dota2RosterPage().withArgs(matchId);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // The presenter is assigned to the inherited field before its view is created, so later
        // calls such as presentData can reach it.
        presenter = new Dota2RosterPresenter(getContext());
        return presenter.createView(refreshableContainer, parent);
    }

    @Override
    protected void fetchData() {
        // The base fetch runs first. The Dota 2 request is then sent asynchronously, so the
        // success callback runs later, when the response arrives.
        super.fetchData();
        Dota2MatchRequest matchRequest = new Dota2MatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<Dota2Match>() {
            @Override
            public void onSuccess(Dota2Match model) {
                setMatch(model);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);
        asyncModelRequest(matchRequest);
    }
}
