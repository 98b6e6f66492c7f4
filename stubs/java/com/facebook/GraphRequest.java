/* Stand-in for the Facebook Android SDK (not served here): a Graph API request. The Graph API is not
 * reachable here, so every request completes with an error. */
package com.facebook;

import android.os.Bundle;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    /**
     * Calls back before returning, unlike the SDK.
     */
    public void executeAsync() {
        callback.onCompleted(new GraphResponse(null,
                new FacebookRequestError(new FacebookException("The Facebook Graph API is not available."))));
    }
}
