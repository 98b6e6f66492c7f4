/* Stand-in for the Urban Airship push SDK (not served here): the app keys and mode the airship
 * takes off with. No push transport is served here, so none is allowed. */
package com.urbanairship;

import android.text.TextUtils;

public class AirshipConfigOptions {

    public String gcmSender;
    public String productionAppKey;
    public String productionAppSecret;
    public String developmentAppKey;
    public String developmentAppSecret;
    public boolean inProduction;

    public boolean isValid() {
        if (inProduction) {
            return !TextUtils.isEmpty(productionAppKey) && !TextUtils.isEmpty(productionAppSecret);
        }
        return !TextUtils.isEmpty(developmentAppKey) && !TextUtils.isEmpty(developmentAppSecret);
    }

    /**
     * Always false here; the real SDK allows the transports it lists.
     */
    public boolean isTransportAllowed(String transport) {
        return false;
    }
}
