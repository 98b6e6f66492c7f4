/*
 * Loads a match through HotsMatchRequest with the page's slug and match id, then stores and
 * presents it. Failures go to the inherited fetchFailed handler.
 */
package com.fenvedex.esports.content.hots.match.stream;

import com.fenvedex.esports.content.common.match.stream.StreamsPage;
import com.fenvedex.esports.content.hots.network.model.HotsMatch;
import com.fenvedex.esports.content.hots.network.request.HotsMatchRequest;
import com.fenvedex.network.ModelRequest;

public class HotsStreamsPage extends StreamsPage {

    public static HotsStreamsPage newInstance(String matchKey) {
        return (HotsStreamsPage) new HotsStreamsPage().withArgs(matchKey);
    }

    @Override
    protected void fetchData() {
        HotsMatchRequest request = new HotsMatchRequest(getSlug(), getMatchId());
        request.addSuccess(new ModelRequest.Success<HotsMatch>() {
            @Override
            public void onSuccess(HotsMatch match) {
                setMatch(match);
                presentData();
            }
        });
        request.addFailure(fetchFailed);
        // The progress bar appears only while no data is ready. A refresh of a page that already
        // has data shows none.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(request);
    }
}
