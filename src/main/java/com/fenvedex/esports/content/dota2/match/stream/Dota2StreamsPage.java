/*
 * Loads one Dota 2 match for the streams page. fetchData builds a match request from the page's
 * slug and match id, stores the returned match with setMatch and then calls presentData, while
 * failures go to the inherited fetchFailed handler.
 */
package com.fenvedex.esports.content.dota2.match.stream;

import com.fenvedex.esports.content.common.match.stream.StreamsPage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.esports.content.dota2.network.request.Dota2MatchRequest;
import com.fenvedex.network.ModelRequest;

public class Dota2StreamsPage extends StreamsPage {
    public static Dota2StreamsPage newInstance(String matchKey) {
        return (Dota2StreamsPage) new Dota2StreamsPage().withArgs(matchKey);
    }

    @Override
    protected void fetchData() {
        Dota2MatchRequest matchRequest = new Dota2MatchRequest(getSlug(), getMatchId());
        matchRequest.addSuccess(new ModelRequest.Success<Dota2Match>() {
            @Override
            public void onSuccess(Dota2Match result) {
                setMatch(result);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);

        // The progress bar is shown only when isDataReady reports false, so a refresh over data
        // already on screen runs without it.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(matchRequest);
    }
}
