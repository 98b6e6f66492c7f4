/*
 * Sets the spoiler push alert level with a PUT to api/v1/alert_level on the connect server,
 * sending the type as JSON under the alert_level key. On success it logs and saves the returned
 * level to shared preferences, under the key named by R.string.spoiler_push_alert_level. On
 * failure it logs and prints the stack trace, and leaves the stored value unchanged.
 */
package com.fenvedex.esports.network.request;

import com.google.gson.Gson;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.AlertLevel;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.ScoreLogger;

import java.util.HashMap;

public class SpoilerPushAlertRequest extends NetworkRequest<AlertLevel> {

    private static final String ALERT_LEVEL = "alert_level";

    private static final String LOG_TAG = SpoilerPushAlertRequest.class.getSimpleName();

    public SpoilerPushAlertRequest(final String type) {
        super(HttpMethod.PUT);

        // Sends this request to the connect server URL instead of the server NetworkRequest would
        // use otherwise.
        setServer(ScoreApplication.getServer().getConnectServerUrl());
        addPath("api", "v1");
        addPath(ALERT_LEVEL);
        setBody(getData(type));
        setResponseType(AlertLevel.class);

        addCallback(new Callback<AlertLevel>() {
            @Override
            public void onSuccess(AlertLevel data) {
                ScoreLogger.d(LOG_TAG, "Successfully updated Spoiler " + ALERT_LEVEL + " to " + type);
                String alertLevelKey = ScoreApplication.getGraph().getAppContext().getString(R.string.spoiler_push_alert_level);
                // What gets stored is data.alert_level as the server returned it, not the
                // requested type, so the preference holds the level the server reports.
                ScoreApplication.getGraph().getSharedPreferences().edit().putString(alertLevelKey, data.alert_level).apply();
            }

            @Override
            public void onFailure(Exception error) {
                ScoreLogger.e(LOG_TAG, "Failed to update Spoiler " + ALERT_LEVEL + " to " + type);
                error.printStackTrace();
            }
        });
    }

    /**
     * Serializes a one-entry map with Gson, so a type T becomes {"alert_level":"T"}. getBytes
     * encodes it with the platform's default charset.
     */
    private byte[] getData(final String type) {
        Gson gson = new Gson();
        HashMap<String, String> data = new HashMap<>();
        data.put(ALERT_LEVEL, type);

        return gson.toJson(data).getBytes();
    }
}
