/*
 * Sends stored tracker events to the backend on one background thread. startDispatch creates and
 * starts a thread only when none is alive. run then drains the V3 table and the V2 table in turn
 * until a pass reads no events or stop is set. sendRequest sends a batch and blocks on a latch
 * until the failure or background-success callback fires. On success, the sent rows are deleted
 * and their ids are dropped from EventIdMonitor.
 */
package com.fenvedex.tracker.dispatch;

import com.fenvedex.network.NetworkRequest;
import com.fenvedex.tracker.ScoreTrackerConfig;
import com.fenvedex.tracker.dispatch.monitor.EventIdMonitor;
import com.fenvedex.tracker.dispatch.request.AnalyticsTrackRequest;
import com.fenvedex.tracker.dispatch.sqlite.EventTableEntity;
import com.fenvedex.tracker.dispatch.sqlite.TrackerEventTable;
import com.fenvedex.tracker.dispatch.sqlite.TrackerEventTableV2;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Thread dispatch Tracker events to the backend
 */
public class ScoreTrackerDispatchThread extends Thread {

    private final static String LOG_TAG = ScoreTrackerDispatchThread.class.getSimpleName();

    /**
     * Static flag shared by stopDispatch and the running thread; it is reset to false only when a
     * new thread is created.
     */
    private static boolean stop = false;
    private ScoreTrackerConfig trackerConfig;
    private NetworkRequest.Callback<Void> modelRequestCallback;
    private static ScoreTrackerDispatchThread instance;

    public synchronized static void startDispatch(ScoreTrackerConfig trackerConfig, NetworkRequest.Callback<Void> modelRequestCallback) {
        // A call made while a thread is still alive is ignored, and the config and callback passed
        // with it are discarded.
        if (instance == null || !instance.isAlive()) {
            stop = false;
            instance = new ScoreTrackerDispatchThread();
            instance.trackerConfig = trackerConfig;
            instance.modelRequestCallback = modelRequestCallback;
            instance.start();
        }
    }

    /**
     * Stop on-going dispatching
     */
    public synchronized static void stopDispatch() {
        stop = true;
    }

    @Override
    public void run() {
        ScoreLogger.d(LOG_TAG, "START dispatching...");

        // loop and send requests until no results or stop requested
        while (!stop) {
            int eventNum = sendRequest(new TrackerEventTable(), new AnalyticsTrackRequest.AnalyticsV3TrackRequest(trackerConfig));
            // Both tables are read on every pass; only their combined count decides whether
            // another pass runs.
            eventNum += sendRequest(new TrackerEventTableV2(), new AnalyticsTrackRequest.AnalyticsV2TrackRequest(trackerConfig));

            // no events have been read and sent, break
            if (eventNum == 0) {
                break;
            }
        }

        ScoreLogger.d(LOG_TAG, "STOPPED dispatching");
    }

    private int sendRequest(final TrackerEventTable table, final AnalyticsTrackRequest trackRequest) {
        ArrayList<EventTableEntity> events = table.readEvents();
        int eventNum = events.size();
        ScoreLogger.d(LOG_TAG, trackRequest.getClass().getSimpleName() + ".readEvents()=" + eventNum);

        // Checking stop before each send lets stopDispatch halt before the next request rather
        // than mid-request.
        while (!stop && events.size() > 0) {
            trackRequest.setContent(events);
            trackRequest.addCallback(modelRequestCallback);

            // Block until the network request completes either with success or failure
            final CountDownLatch lock = new CountDownLatch(1);
            trackRequest.addFailure(new NetworkRequest.Failure() {
                @Override
                public void onFailure(Exception e) {
                    lock.countDown(); // release lock
                }
            });
            trackRequest.addBackground(new NetworkRequest.Success<Void>() {
                @Override
                public void onSuccess(Void response) {
                    // Deletes only the events the request reports as sent, not necessarily
                    // everything read.
                    ArrayList<EventTableEntity> e = trackRequest.getSentEvents();
                    table.deleteEvents(e);
                    removedDispatchedEventIds(e);
                    lock.countDown(); // release lock
                }
            });

            // only dispatch events if configured to
            if (trackerConfig != null) {
                trackerConfig.getNetwork().makeRequest(trackRequest);
            } else {
                // With no config nothing is sent and both tables return 0, so run ends after one
                // pass.
                return 0;
            }

            // hold onto lock until it is counted down
            try {
                lock.await();
            } catch (InterruptedException e) {
                // An interrupt ends the wait without a callback, and the loop goes on to the next
                // send.
                e.printStackTrace();
            }
        }

        // Returns the number read at entry, even if fewer were sent.
        return eventNum;
    }

    private void removedDispatchedEventIds(ArrayList<EventTableEntity> events) {
        for (EventTableEntity e : events) {
            EventIdMonitor.removeDispatchedEventId(e.eventId);
        }
    }
}
