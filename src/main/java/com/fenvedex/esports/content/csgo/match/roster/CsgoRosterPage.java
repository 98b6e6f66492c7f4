/*
 * Fragment page that creates a CsgoRosterPresenter for its content view and loads the match by
 * slug and id. On success it stores the match and presents it, and on failure it hands off to the
 * inherited fetchFailed handler.
 */
package com.fenvedex.esports.content.csgo.match.roster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.match.roster.RosterPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.request.CsgoMatchRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoRosterPage extends RosterPage {

    public static CsgoRosterPage newInstance(String matchKey) {
        // The cast works because the result of withArgs on a new CsgoRosterPage is returned as its
        // base type.
        return (CsgoRosterPage) new CsgoRosterPage().withArgs(matchKey);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The presenter field is assigned here, before the view is built, so it exists by the time
        // fetched data is presented.
        presenter = new CsgoRosterPresenter(getContext());
        return presenter.createView(refreshableContainer, container);
    }

    @Override
    protected void fetchData() {
        // The base fetch runs first, then the CS:GO match request is queued asynchronously.
        super.fetchData();
        CsgoMatchRequest csgoMatchRequest = new CsgoMatchRequest(getSlug(), getMatchId());
        csgoMatchRequest.addSuccess(new ModelRequest.Success<CsgoMatch>() {
            @Override
            public void onSuccess(CsgoMatch match) {
                setMatch(match);
                presentData();
            }
        });
        csgoMatchRequest.addFailure(fetchFailed);
        asyncModelRequest(csgoMatchRequest);
    }
}
