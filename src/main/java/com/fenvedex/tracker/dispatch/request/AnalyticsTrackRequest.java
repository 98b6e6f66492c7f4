/*
 * Builds a POST request to the configured tracker server that carries stored events as repeated
 * "d" query parameters, after a "t" timestamp parameter. The V2 and V3 subclasses differ only in
 * the path segment they add once the base constructor has run. setContent moves events out of the
 * caller's list into this request, and getSentEvents hands back the moved ones.
 */
package com.fenvedex.tracker.dispatch.request;

import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.tracker.ScoreTrackerConfig;
import com.fenvedex.tracker.TrackerTimeStamp;
import com.fenvedex.tracker.dispatch.sqlite.EventTableEntity;

import java.util.ArrayList;

public abstract class AnalyticsTrackRequest extends NetworkRequest<Void> {
    private static final String ANALYTICS_PATH_V3 = "v3";
    private static final String ANALYTICS_PATH_V2 = "v2";
    /**
     * Accumulates across calls to setContent, and getSentEvents returns this list itself.
     */
    private ArrayList<EventTableEntity> eventsToSend = new ArrayList<>();

    public AnalyticsTrackRequest(ScoreTrackerConfig trackerConfig) {
        super(HttpMethod.POST);

        if (trackerConfig != null) {
            setServer(trackerConfig.getServerUrl());
        }

        setResponseType(Void.class);
    }

    public ArrayList<EventTableEntity> getSentEvents() {
        return eventsToSend;
    }

    // Moves events from the given list into the request until the URL length limit would be reached.
    public void setContent(ArrayList<EventTableEntity> events) {
        // Null or empty input returns before the timestamp parameter is added.
        if (events == null || events.size() == 0) {
            return;
        }
        final int MAX_URL_LENGTH_BYTES = 1900000;
        addQueryParam("t", TrackerTimeStamp.getTimeStamp());

        int urlLength = getUrl().length();
        while (events.size() > 0) {
            EventTableEntity event = events.get(0);
            // Only the encoded content length is added per event. With a URL of 1,899,000
            // characters, a 1,500-character event gives 1,900,500, so the loop stops and that
            // event stays in the caller's list.
            if (event.base64EncodedContent.length() + urlLength >= MAX_URL_LENGTH_BYTES) {
                return;
            }
            eventsToSend.add(event);
            events.remove(0);
            addQueryParam("d", event.base64EncodedContent);
            urlLength += event.base64EncodedContent.length();
        }
    }

    public static class AnalyticsV2TrackRequest extends AnalyticsTrackRequest {
        public AnalyticsV2TrackRequest(ScoreTrackerConfig trackerConfig) {
            super(trackerConfig);
            addPath(ANALYTICS_PATH_V2);
        }
    }

    public static class AnalyticsV3TrackRequest extends AnalyticsTrackRequest {
        public AnalyticsV3TrackRequest(ScoreTrackerConfig trackerConfig) {
            super(trackerConfig);
            addPath(ANALYTICS_PATH_V3);
        }
    }
}
