/* Stand-in for HockeyApp crash reporting (not served here): there is no HockeyApp server to send
 * crash reports to, so nothing is set up. */
package net.hockeyapp.android;

import android.content.Context;

public class CrashManager {

    public static void initialize(Context context, String appIdentifier, CrashManagerListener listener) {
        // no crash reports are sent here
    }
}
