/*
 * Loads one match for a streams page: the match id is derived from the stored match key, and a
 * match request goes out under the current slug. On success the match is stored with setMatch and
 * then presented. Failures go to the shared fetchFailed handler.
 */
package com.fenvedex.esports.content.lol.match.stream;

import com.fenvedex.esports.content.common.match.stream.StreamsPage;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.esports.content.lol.network.request.LolMatchRequest;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.model.SideloadedModel;

public class LolStreamsPage extends StreamsPage {

    public static LolStreamsPage newInstance(String matchKey) {
        return (LolStreamsPage) new LolStreamsPage().withArgs(matchKey);
    }

    @Override
    protected void fetchData() {
        String matchId = SideloadedModel.getId(getMatchKey());
        LolMatchRequest matchRequest = new LolMatchRequest(getSlug(), matchId);
        matchRequest.addSuccess(new ModelRequest.Success<LolMatch>() {
            @Override
            public void onSuccess(LolMatch match) {
                setMatch(match);
                presentData();
            }
        });
        matchRequest.addFailure(fetchFailed);
        // The spinner is shown only while nothing is presented yet, so a refresh over existing
        // data keeps the current content on screen.
        if (!isDataReady()) {
            showProgressBar();
        }
        asyncModelRequest(matchRequest);
    }
}
