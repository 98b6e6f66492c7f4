/*
 * Hands each analytics event to background services. track merges the event's attributes into a
 * global-properties object from the provider, logs the result as JSON, and starts the receiver
 * service with an EventTableEntity built from it. The constructor points the dispatcher service's
 * static config at the current server URL and network.
 */
package com.fenvedex.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvedex.network.Network;
import com.fenvedex.network.Server;
import com.fenvedex.tracker.ScoreTrackerConfig;
import com.fenvedex.tracker.dispatch.ScoreTrackerDispatcherService;
import com.fenvedex.tracker.dispatch.ScoreTrackerReceiverService;
import com.fenvedex.tracker.dispatch.sqlite.EventTableEntity;
import com.fenvedex.tracker.event.ScoreTrackEvent;
import com.fenvedex.util.ScoreLogger;

import javax.inject.Provider;

/**
 * Queues analytics events, together with the global properties, to the tracker services,
 * which store them and dispatch them to the analytics server.
 */
public class ScoreAnalyticsTracker {
    private static final String LOG_TAG = ScoreAnalyticsTracker.class.getSimpleName();

    private final Context context;
    private final Gson gson;
    private final Provider<EsportsGlobalProperties> globalPropertiesProvider;

    public ScoreAnalyticsTracker(Context context, Network network, Gson gson, Provider<EsportsGlobalProperties> globalPropertiesProvider) {
        this.context = context;
        this.gson = gson;
        this.globalPropertiesProvider = globalPropertiesProvider;

        // This is a static setting, so constructing a tracker configures the dispatcher for every
        // user of that service class, and a later tracker replaces it.
        ScoreTrackerDispatcherService.setTrackerConfig(new ScoreTrackerConfig(Server.getServer().getServerUrl(), network));
    }

    public void track(ScoreTrackEvent event) {
        final EsportsGlobalProperties properties = globalPropertiesProvider.get();
        // The event's attributes are added into the properties object, and that object is what
        // gets logged and stored.
        properties.putMap(event.getAttributes());

        ScoreLogger.d(LOG_TAG, "track " + gson.toJson(properties.getAttributes()));
        context.startService(ScoreTrackerReceiverService.getIntent(context, new EventTableEntity(properties), false));
    }
}
