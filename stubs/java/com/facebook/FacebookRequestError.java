/* Stand-in for the Facebook Android SDK (not served here): why a Graph API request failed. */
package com.facebook;

public final class FacebookRequestError {

    private final FacebookException exception;

    FacebookRequestError(FacebookException exception) {
        this.exception = exception;
    }

    public FacebookException getException() {
        return exception;
    }
}
