/* Stand-in for Crashlytics crash reporting (not served here): there is no crash dashboard here, so
 * log messages go to Logcat only and logged exceptions are not sent anywhere. */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, String.valueOf(msg));
    }

    public static void logException(Throwable throwable) {
        // no crash dashboard here
    }
}
