/* Stand-in for the Facebook Android SDK (not served here): an error from a Facebook operation. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
