/* Stand-in for the AppsFlyer attribution SDK (not served here): there is no AppsFlyer service to
 * report installs to, so tracking sends nothing. */
package com.appsflyer;

import android.app.Application;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerLib() {}

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Application application, String key) {
        // no install attribution here
    }
}
