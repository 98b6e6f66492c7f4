/* Stand-in for the Urban Airship push SDK (not served here): one push, carried as the bundle of
 * extras it arrived with; the alert text is under "com.urbanairship.push.ALERT". */
package com.urbanairship.push;

import android.os.Bundle;

public class PushMessage {

    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";

    private final Bundle pushBundle;

    PushMessage(Bundle pushBundle) {
        this.pushBundle = pushBundle != null ? pushBundle : new Bundle();
    }

    public Bundle getPushBundle() {
        return pushBundle;
    }

    public String getAlert() {
        return pushBundle.getString(EXTRA_ALERT);
    }
}
