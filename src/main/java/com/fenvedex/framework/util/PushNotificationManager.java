package com.fenvedex.framework.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenvedex.esports.PrefUtils;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.esports.network.ProductionServer;
import com.fenvedex.esports.network.StagingServer;
import com.fenvedex.esports.network.request.PushAlertRequest;
import com.fenvedex.esports.network.request.SpoilerPushAlertRequest;
import com.fenvedex.notification.ScoreNotificationBuilder;
import com.fenvedex.network.Network;
import com.fenvedex.network.accounts.DeviceManager;
import com.fenvedex.network.model.Device;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;
import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.UAirship;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Sets up Urban Airship and keeps the push-alert preference in step with both the server and the
 * Airship SDK.
 */
public class PushNotificationManager {

    private static final String LOG_TAG = "PushNotificationManager";
    public static final String NO_SPOILERS = "no_spoilers";
    public static final String INCLUDE_ALL = "include_all";

    private final Context context;
    private final Network network;
    private final DeviceManager deviceManager;
    private ApplicationGraph dagger = ScoreApplication.getGraph();

    /**
     * Callbacks registered before takeOff completes are queued here and run once, in order, when
     * Airship is ready.
     */
    private final ArrayList<UAirship.OnReadyCallback> onReadyCallbacks = new ArrayList<>();
    private boolean isReady = false;

    @Inject
    public PushNotificationManager(Context context, Network network, DeviceManager deviceManager) {
        this.context = context;
        this.network = network;
        this.deviceManager = deviceManager;
    }

    /**
     * After readiness the callback runs at once on the caller's thread; before that it is
     * deferred.
     */
    public void onReady(UAirship.OnReadyCallback callback) {
        if (isReady) {
            callback.onAirshipReady(UAirship.shared());
        } else {
            onReadyCallbacks.add(callback);
        }
    }

    public void configureUrbanAirship(boolean isProduction, Application app) {
        // Airship is never configured on BB10, so queued onReady callbacks never fire there.
        if (!Constants.isBB10()) {
            //Launch Urban Airship shared configuration
            AirshipConfigOptions options = new AirshipConfigOptions();
            options.gcmSender = "YOUR_GCM_SENDER_ID";
            // Chooses which key and secret pair Airship uses: production when true, development
            // otherwise.
            options.inProduction = isProduction;
            options.productionAppKey = ProductionServer.getUrbanAirshipKey();
            options.productionAppSecret = ProductionServer.getUrbanAirshipSecret();
            options.developmentAppKey = StagingServer.getUrbanAirshipKey();
            options.developmentAppSecret = StagingServer.getUrbanAirshipSecret();
            ScoreLogger.i("UrbanAirship", "UrbanAirship ConfigOptions:" + options.isValid() + "-" + options.isTransportAllowed("GCM") + "-" + (isProduction ? "PROD" : "DEV"));

            UAirship.takeOff(app, options, new UAirship.OnReadyCallback() {

                @Override
                public void onAirshipReady(UAirship airship) {
                    //These settings enable the push alert enabled stored from user to be set in UA
                    airship.getPushManager().setPushEnabled(arePushAlertsEnabled());
                    airship.getPushManager().setUserNotificationsEnabled(true);
                    // Sets the custom notification builder
                    airship.getPushManager().setNotificationFactory(new ScoreNotificationBuilder(context));

                    ScoreLogger.i("UrbanAirship", " is running with " + (airship.getAirshipConfigOptions().inProduction ? "prod" : "dev") + "\n\t CHANNELid=" + airship.getPushManager().getChannelId() + "\n\t GCMid=" + airship.getPushManager().getGcmId());
                    if (airship.getPushManager().getGcmId() == null) {
                        ScoreLogger.e(LOG_TAG, "No Google Push Service ... so ... no alert delivery.");
                    }

                    // Read only for the log line below; push enabling above uses
                    // arePushAlertsEnabled.
                    boolean alerts_enabled = PrefManager.getBoolean(context.getString(R.string.push_msg_enabled_key), true);
                    ScoreLogger.i(LOG_TAG, "urban airship flying with settings alerts enabled = " + alerts_enabled);
                    // Set before draining the queue, so a callback that calls onReady again runs
                    // immediately instead of modifying the list being iterated.
                    isReady = true;
                    for (UAirship.OnReadyCallback callback : onReadyCallbacks) {
                        callback.onAirshipReady(airship);
                    }
                    onReadyCallbacks.clear();
                }
            });
        }
    }

    public void updatePushToken(final String apiLocaleCode) {
        UAirship.shared();

        if (UAirship.isFlying()) {
            final String pushId = UAirship.shared().getPushManager().getChannelId();
            // A missing or empty channel id means nothing is sent.
            if (!TextUtils.isEmpty(pushId)) {
                // The same channel id fills both constructor arguments.
                final Device device = new Device(pushId, pushId);
                registerPushToken(device, apiLocaleCode);
            }
        }
    }

    /**
     * Requires Airship to have taken off, since it reads the shared instance for logging.
     */
    public void registerPushToken(Device device, String apiLocaleCode) {
        UAirship airship = UAirship.shared();
        ScoreLogger.i("UrbanAirship", "onChannelRegistrationSucceeded\n\t CHANNELid=" + device.urban_airship_channel_id + "\n\t GCMid=" + airship.getPushManager().getGcmId());
        deviceManager.registerPushToken(network, device, apiLocaleCode);
    }

    public void logRegistrationFailed() {
        //Airship method will be fired when device fails to receive push token
        UAirship airship = UAirship.shared();
        ScoreLogger.i("UrbanAirship", "onChannelRegistrationFailed\n\t CHANNELid=" + airship.getPushManager().getChannelId() + "\n\t GCMid=" + airship.getPushManager().getGcmId());
    }

    /**
     * Returns whether alerts are enabled and either spoiler mode is on or a spoiler push alert level is set
     *
     * @return boolean
     */
    private boolean arePushAlertsEnabled() {
        String alert_level_key = ScoreApplication.getGraph().getAppContext().getString(R.string.spoiler_push_alert_level);

        // The "null" default matches neither level, so an unset preference counts as no level
        // chosen.
        String pushAlertsEnabled = ScoreApplication.getGraph().getSharedPreferences().getString(alert_level_key, "null");

        boolean result = pushAlertsEnabled.equals(INCLUDE_ALL) || pushAlertsEnabled.equals(NO_SPOILERS);

        // Global alerts must be on. Beyond that, either spoiler mode or a recognised alert level
        // is enough.
        return (PrefUtils.isSpoilerModeEnabled() || result) && PrefUtils.areAlertsEnabled();
    }

    /**
     * Checks if the user can get push alerts and enables/disables push alerts as needed
     */
    public void onPushAlertPreferenceChange() {
        // Server request, SDK flag and analytics event change together; see enablePushAlerts and
        // disablePushAlerts.
        if (arePushAlertsEnabled()) {
            enablePushAlerts();
        } else {
            disablePushAlerts();
        }
    }

    /**
     * Checks to see if push notifications need to be setup for spoilers and sets it up accordingly
     */
    public void onSpoilerModeChange() {
        // Only informs the server; the Airship push flag is left as is.
        if (PrefUtils.isSpoilerModeEnabled()) {
            String type = INCLUDE_ALL;
            setupSpoilerPushAlert(type);
        } else {
            String type = NO_SPOILERS;
            setupSpoilerPushAlert(type);
        }
    }

    /**
     * Handles push notifications for spoilers
     *
     * @param type - string
     */
    private void setupSpoilerPushAlert(String type) {
        network.makeRequest(new SpoilerPushAlertRequest(type));
    }

    /**
     * Sets up the request to turn on push notifications, turns them on in Urban Airship, then records an analytics event
     */
    private void enablePushAlerts() {
        //Enable push with a push request and enable push in UA
        network.makeRequest(PushAlertRequest.Enable());
        // Calls UAirship.shared() without checking isFlying, so Airship must already be
        // configured.
        UAirship.shared().getPushManager().setPushEnabled(true);
        dagger.getScoreAnalytics().tagEnableAlerts();
    }

    /**
     * Sets up the request to turn off push notifications, turns them off in Urban Airship, then records an analytics event
     */
    private void disablePushAlerts() {
        //Disable push with a push request and disable push in UA
        network.makeRequest(PushAlertRequest.Disable());
        UAirship.shared().getPushManager().setPushEnabled(false);
        dagger.getScoreAnalytics().tagDisableAlerts();
    }


}
