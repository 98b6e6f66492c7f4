/* Stand-in for the Fabric SDK (not served here): starts the given kits. The kits here report
 * nowhere, so starting them only marks Fabric as initialized. */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static boolean initialized = false;

    /**
     * Ignores the kits, unlike Fabric, which starts each one.
     */
    public static void with(Context context, Kit... kits) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
