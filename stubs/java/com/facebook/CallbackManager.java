/* Stand-in for the Facebook Android SDK (not served here): receives the activity results of Facebook
 * screens. No Facebook screen is ever started here, so no result is Facebook's. */
package com.facebook;

import android.content.Intent;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private CallbackManager() {}

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
