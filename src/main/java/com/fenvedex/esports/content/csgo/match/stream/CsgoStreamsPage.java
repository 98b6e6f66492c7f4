/*
 * A streams page for a CS:GO match. It loads the match with a CsgoMatchRequest and, on success,
 * stores and presents it, while failures go to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.csgo.match.stream;

import com.fenvedex.esports.content.common.match.stream.StreamsPage;
import com.fenvedex.esports.content.csgo.network.model.CsgoMatch;
import com.fenvedex.esports.content.csgo.network.request.CsgoMatchRequest;
import com.fenvedex.network.ModelRequest;

public class CsgoStreamsPage extends StreamsPage {

    public static CsgoStreamsPage newInstance(String matchKey) {
        return (CsgoStreamsPage) new CsgoStreamsPage().withArgs(matchKey);
    }

    @Override
    protected void fetchData() {
        CsgoMatchRequest request = new CsgoMatchRequest(getSlug(), getMatchId());
        request.addSuccess(new ModelRequest.Success<CsgoMatch>() {
            @Override
            public void onSuccess(CsgoMatch match) {
                setMatch(match);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar only shows when no data is ready yet, so a refetch keeps the current
        // content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
