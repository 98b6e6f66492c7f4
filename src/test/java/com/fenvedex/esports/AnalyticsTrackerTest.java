/*
 * Robolectric tests of the analytics path. A page view tagged through the graph's analytics object
 * starts the receiver service, and handling that intent stores encoded events in the tracker event
 * table. Running the dispatcher service that the receiver started then either uploads the events
 * and empties the table, or, against a local endpoint, counts one failure and schedules an alarm.
 * Service intents come off the shadow application's started-service queue one at a time, so setUp
 * drains what start-up queued and each test takes the next receiver or dispatcher intent in call
 * order. Two tests call the request builder and the pending-id monitor directly.
 */
package com.fenvedex.esports;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fenvedex.tracker.ScoreTrackerConfig;
import com.fenvedex.tracker.dispatch.DispatchFailurePreference;
import com.fenvedex.tracker.dispatch.ScoreTrackerDispatcherService;
import com.fenvedex.tracker.dispatch.ScoreTrackerReceiverService;
import com.fenvedex.tracker.dispatch.monitor.EventIdMonitor;
import com.fenvedex.tracker.dispatch.request.AnalyticsTrackRequest;
import com.fenvedex.tracker.dispatch.sqlite.EventTableEntity;
import com.fenvedex.tracker.dispatch.sqlite.TrackerEventTable;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import static com.fenvedex.esports.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Analytics events: queued by the tracker to the receiver service, stored, then uploaded by the dispatcher service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AnalyticsTrackerTest {

    /**
     * Fixture rule: each test registers JSON with put and then starts it.
     */
    @Rule
    public TestApi api = new TestApi();

    /** The notices start-up fetched stay in a static field: clear them for the tests that follow. */
    @After
    public void clearNotices() {
        EsportsActivity.UserNotices = null;
    }

    /**
     * Set in setUp; its shadow supplies the queue of started services, and the application
     * supplies the AlarmManager checked after a failed upload.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        // One esport is enough: every page view below is tagged for its slug lol.
        api.put("esports.json", "[{'id':1,'full_name':'League of Legends','short_name':'LoL','slug':'lol',"
                + "'sections':[{'key':'news','name':'News','default':true}]}]")
                .start();
        app = RuntimeEnvironment.getApplication();
        // getNextStartedService removes the head of the queue, so this empty loop discards every
        // service start-up queued; nextService then sees only services started by the test.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services start-up queued are not run here
        }
    }

    @Test
    public void pageViewIsStoredAndUploaded() throws Exception {
        // The slug lol and the label zoomed_out passed here are the strings the assertion below
        // looks for in the stored JSON.
        ScoreApplication.getGraph().getScoreAnalytics().tagPageView("lol", "brackets", "zoomed_out", null, false);

        // Tagging only queues the receiver. Building the service from the intent that started it
        // and calling handleIntent runs its work on this thread, and that work fills the event
        // table.
        Robolectric.buildIntentService(ScoreTrackerReceiverService.class, nextService(ScoreTrackerReceiverService.class))
                .create().handleIntent();
        // All rows are decoded and joined with newlines, so one assertion covers any number of
        // stored events.
        String json = "";
        for (EventTableEntity stored : new TrackerEventTable().readEvents()) {
            // Rows hold URL-safe Base64; trim drops whitespace that the decoder would reject.
            json += new String(Base64.getUrlDecoder().decode(stored.base64EncodedContent.trim()), StandardCharsets.UTF_8) + "\n";
        }
        // The decoded JSON is the failure message, so a mismatch prints what was stored.
        assertTrue(json, json.contains("\"page_view\"") && json.contains("\"slug\":\"lol\"") && json.contains("\"zoomed_out\""));

        dispatch();
        // An empty table is the sign that the upload succeeded; waitUntil is handed that check
        // instead of the table being read once.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new TrackerEventTable().readEvents().isEmpty();
            }
        });
        // Zero after a success, where the retry test expects 1.
        assertEquals(0, DispatchFailurePreference.getFailureNumber());
    }

    /** One upload carries several stored events, each as its own d parameter. */
    @Test
    public void eachEventOfABatchGoesInTheUpload() {
        ArrayList<EventTableEntity> events = new ArrayList<>();
        // Two rows with ids 1 and 2; setContent has to carry both contents into the URL in list
        // order.
        events.add(new EventTableEntity(1, "Zmlyc3Q"));
        events.add(new EventTableEntity(2, "c2Vjb25k"));
        // Built with a null argument; only its URL and sent-events list are read.
        AnalyticsTrackRequest request = new AnalyticsTrackRequest.AnalyticsV3TrackRequest(null);
        request.setContent(events);
        // Each content becomes its own d parameter at the end of the URL, in list order.
        assertTrue(request.getUrl(), request.getUrl().endsWith("&d=Zmlyc3Q&d=c2Vjb25k"));
        // One sent entry per entity given to setContent.
        assertEquals(2, request.getSentEvents().size());
    }

    @Test
    public void failedUploadKeepsTheEventsAndSchedulesARetry() throws Exception {
        // Points the dispatcher at a local address the test expects to fail, while keeping the
        // graph's network object.
        ScoreTrackerDispatcherService.setTrackerConfig(new ScoreTrackerConfig("http://127.0.0.1:9/stub",
                ScoreApplication.getGraph().getNetwork()));
        ScoreApplication.getGraph().getScoreAnalytics().tagPageView("lol", "news", "index", null, false);
        Robolectric.buildIntentService(ScoreTrackerReceiverService.class, nextService(ScoreTrackerReceiverService.class))
                .create().handleIntent();

        dispatch();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly 1 shows that one failed attempt was counted.
                return DispatchFailurePreference.getFailureNumber() == 1;
            }
        });
        // The failure keeps the events; >= 1 allows rows beyond this page view.
        assertTrue(new TrackerEventTable().readEvents().size() >= 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A scheduled alarm on the shadow AlarmManager is the retry.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    /** Removing one pending event id keeps the others, also those whose digits end with it. */
    @Test
    public void removingAPendingEventIdKeepsTheOthers() {
        // The ids 2 and 12 share a final digit, so removing 2 must not touch 12; the list keeps
        // its comma-terminated form "12,".
        EventIdMonitor.addPendingDispatchEventId(2);
        EventIdMonitor.addPendingDispatchEventId(12);
        EventIdMonitor.removeDispatchedEventId(2);
        assertEquals("12,", EventIdMonitor.getPendingDispatchEventIds());
        // The receive list follows the same format and the same rule.
        EventIdMonitor.addPendingReceiveEventId(2);
        EventIdMonitor.addPendingReceiveEventId(12);
        EventIdMonitor.removeReceivedEventId(2);
        assertEquals("12,", EventIdMonitor.getPendingReceiveEventIds());
    }

    /** Runs the dispatcher service the receiver started. */
    private void dispatch() {
        // Takes the next dispatcher intent off the queue, so each call needs a fresh start by the
        // receiver.
        Robolectric.buildIntentService(ScoreTrackerDispatcherService.class, nextService(ScoreTrackerDispatcherService.class))
                .create().handleIntent();
    }

    /**
     * Pops started-service intents until one targets the given class and returns it. The intents
     * skipped on the way are consumed, and only their class names are kept, for the failure
     * message. An empty queue ends the loop and fails with that list.
     */
    private Intent nextService(Class<?> type) {
        List<String> seen = new ArrayList<>();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            seen.add(intent.getComponent().getClassName());
        }
        throw new AssertionError(type.getSimpleName() + " not started; started: " + seen);
    }
}
