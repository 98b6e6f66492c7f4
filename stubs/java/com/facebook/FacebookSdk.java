/* Stand-in for the Facebook Android SDK (not served here): there is no Facebook service, so the SDK
 * is ready at once and sdkInitialize() calls the callback straight away. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    public interface InitializeCallback {
        void onInitialized();
    }

    private static String applicationId;

    private FacebookSdk() {}

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    /**
     * Unlike the SDK, a null callback throws.
     */
    public static void sdkInitialize(Context applicationContext, InitializeCallback callback) {
        callback.onInitialized();
    }
}
