package com.fenvedex.tracker.dispatch;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.fenvedex.tracker.dispatch.monitor.EventIdMonitor;
import com.fenvedex.tracker.dispatch.sqlite.EventTableEntity;
import com.fenvedex.tracker.dispatch.sqlite.TrackerEventTable;
import com.fenvedex.tracker.dispatch.sqlite.TrackerEventTableV2;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;

/**
 * Service to receive events to be tracked
 */
public class ScoreTrackerReceiverService extends IntentService {

    private final static String LOG_TAG = ScoreTrackerReceiverService.class.getSimpleName();
    private static final String PARAM_EVENT = "event";
    private static final String PARAM_ANALYTICS_VERSION = "version";

    public ScoreTrackerReceiverService() {
        super("ScoreTrackerReceiverService");
        // If the process dies mid-handling, the intent comes back and the event is inserted again.
        setIntentRedelivery(true);
    }

    /**
     * Get intent for receiving events intent
     *
     * @param context
     *         application context
     * @param event
     *         the event to be track
     * @param useV2AnalyticsEndpoint
     *         indicate which endpoint the event will use (V2 or V3)
     */
    public static Intent getIntent(Context context, EventTableEntity event,
                                   boolean useV2AnalyticsEndpoint) {
        // The event must not be null here, since its eventId is read.
        ScoreLogger.d(LOG_TAG, "getIntent(): event_id=" + event.eventId + " ver=" + (useV2AnalyticsEndpoint ? "V2" : "V3"));
        Intent intent = new Intent(context, ScoreTrackerReceiverService.class);
        intent.putExtra(PARAM_EVENT, event);
        intent.putExtra(PARAM_ANALYTICS_VERSION, useV2AnalyticsEndpoint);
        return intent;
    }

    /**
     * The IntentService calls this method from the default worker thread with the intent that started
     * the service. When this method returns, IntentService stops the service, as appropriate.
     * <p/>
     *
     * @param intent
     *         Intent for this service
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (null != intent) {
            // A missing flag defaults to the V3 table.
            boolean useV2AnalyticsEndpoint = intent.getBooleanExtra(PARAM_ANALYTICS_VERSION, false);
            EventTableEntity event = intent.getParcelableExtra(PARAM_EVENT);
            // Without an event, nothing is stored and no dispatch is started.
            if (null != event) {
                ScoreLogger.d(LOG_TAG, "onHandleIntent(): event_id=" + event.eventId + " ver=" + (useV2AnalyticsEndpoint ? "V2" : "V3"));

                ArrayList<EventTableEntity> events = new ArrayList<>();
                events.add(event);
                // Each flag has its own table. The dispatch thread reads both tables in every
                // loop.
                TrackerEventTable trackerEventTable = useV2AnalyticsEndpoint ? new TrackerEventTableV2() : new TrackerEventTable();
                trackerEventTable.insertEvents(events);
                // Once stored, the id moves from received to pending dispatch. The dispatch thread
                // removes it after a successful send.
                EventIdMonitor.removeReceivedEventId(event.eventId);
                EventIdMonitor.addPendingDispatchEventId(event.eventId);

                // Asked for on every event. The dispatcher starts a thread only when no failure is
                // recorded and no thread is alive.
                startDispatchService();
            }
        }
    }

    /**
     * Start the dispatch service to dispatch the events
     */
    private void startDispatchService() {
        Intent dispatchIntent = ScoreTrackerDispatcherService.getDispatchIntent(getApplicationContext());
        getApplicationContext().startService(dispatchIntent);
    }
}
