/* Stand-in for the comScore analytics SDK (not served here): there is no comScore service, so
 * foreground changes are not reported. */
package com.comscore.analytics;

public class comScore {

    public static void onEnterForeground() {
        // no comScore analytics here
    }

    public static void onExitForeground() {
        // no comScore analytics here
    }
}
