/*
 * Supplies the esports app's global properties: a fixed app name, the user id taken from
 * KontagentAnalytics at construction, and event ids drawn from one EventId created on first use.
 */
package com.fenvedex.analytics;

import com.fenvedex.tracker.EventId;
import com.fenvedex.tracker.event.GlobalProperties;

/**
 * Properties sent with every analytics event of the esports app.
 */
public class EsportsGlobalProperties extends GlobalProperties {

    private static final String APP_NAME = "esports";
    private static final String EVENT_ID_KEY = "esports_analytics_event_id";
    private static final String KONTAGENT_USER_ID = "kontagent_user_id";

    private static EventId eventId;

    public EsportsGlobalProperties(KontagentAnalytics kontagentAnalytics) {
        super();
        putOriginalString(KONTAGENT_USER_ID, kontagentAnalytics.getUserId());
    }

    @Override
    public String getAppName() {
        return APP_NAME;
    }

    @Override
    public synchronized long generateEventId() {
        // The static EventId is built on the first call and then reused by every instance
        // afterwards.
        if (eventId == null) {
            eventId = new EventId(EVENT_ID_KEY);
        }
        return eventId.getNextEventId();
    }
}
