/*
 * Builds an authorized GET request to the feed server's api/v1/timeline_events/all path, parses
 * the response into FeedTimeline and adds the localizer's language query parameter.
 */
package com.fenvedex.esports.myscore.feed.network;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.feed.network.model.FeedTimeline;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;

public class FeedTimelineRequest extends ConnectAuthorizedNetworkRequest<FeedTimeline> {

    public FeedTimelineRequest() {
        super(HttpMethod.GET);
        setServer(ScoreApplication.getServer().getFeedServerUrl());
        addPath("api", "v1");
        addPath("timeline_events");
        addPath("all");
        setResponseType(FeedTimeline.class);

        ScoreApplication.getGraph().getLocalizer().addLanguageQueryParam(this);
    }

    public FeedTimelineRequest(int offset) {
        this();
        // Later pages pass the infinite-scroll id as a query parameter; the no-argument form
        // leaves it out.
        addQueryParam("infinite_scroll_id", String.valueOf(offset));
    }
}
