package com.fenvedex.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenvedex.util.ScoreLogger;

import java.util.Map;
import java.util.UUID;

/**
 * Kontagent analytics. The Kontagent service is not available to this build: events are
 * logged, and the Kontagent user id (kept in preferences) is handed to the global properties.
 */
public class KontagentAnalytics {
    private static final String LOG_TAG = KontagentAnalytics.class.getSimpleName();
    private static final String PREF_USER_ID = "kontagent_user_id";

    private final Context context;
    private final SharedPreferences sharedPrefs;
    private final Gson gson;

    public KontagentAnalytics(Context context, SharedPreferences sharedPrefs, Gson gson) {
        this.context = context;
        this.sharedPrefs = sharedPrefs;
        this.gson = gson;
    }

    public String getUserId() {
        // Null means no id is stored yet. A random UUID is then created once and persisted, so
        // later calls return the same id.
        String userId = sharedPrefs.getString(PREF_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            // apply() writes to disk asynchronously, but the new value is readable from these
            // preferences at once.
            sharedPrefs.edit().putString(PREF_USER_ID, userId).apply();
        }
        return userId;
    }

    public void tagEvent(String eventName, Map<String, Object> attributes) {
        // Only logs the event name and attributes as JSON; nothing is sent over the network.
        ScoreLogger.d(LOG_TAG, eventName + " " + gson.toJson(attributes));
    }
}
