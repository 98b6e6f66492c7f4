/* Stand-in for the Urban Airship push SDK (not served here): the shared airship that holds the
 * config and the push manager. takeOff() lands it at once and calls the ready callback. */
package com.urbanairship;

import android.app.Application;

import com.urbanairship.push.PushManager;

public class UAirship {

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    private static final UAirship sharedAirship = new UAirship();
    private static boolean isFlying = false;

    private AirshipConfigOptions airshipConfigOptions = new AirshipConfigOptions();
    private final PushManager pushManager = new PushManager();

    private UAirship() {}

    public static UAirship shared() {
        return sharedAirship;
    }

    public static boolean isFlying() {
        return isFlying;
    }

    /**
     * Calls back at once and throws on a null callback; the real takeoff is asynchronous.
     */
    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        sharedAirship.airshipConfigOptions = options;
        isFlying = true;
        readyCallback.onAirshipReady(sharedAirship);
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipConfigOptions getAirshipConfigOptions() {
        return airshipConfigOptions;
    }
}
