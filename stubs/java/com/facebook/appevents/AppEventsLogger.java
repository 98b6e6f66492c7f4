/* Stand-in for the Facebook Android SDK (not served here): Facebook app-event analytics. There is no
 * Facebook service to report app activations to, so nothing is sent. */
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    public static void activateApp(Context context, String applicationId) {
        // no Facebook analytics here
    }
}
