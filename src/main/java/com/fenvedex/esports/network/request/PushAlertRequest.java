/*
 * Builds authorized requests to api/v1/device/alerts, where the HTTP method alone picks the
 * action: Enable sends PUT and Disable sends DELETE. The response body is read as a String.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;

public class PushAlertRequest extends ConnectAuthorizedNetworkRequest<String> {

    /**
     * The constructor is private, so instances can only come from the two factories, and the
     * method is always one of PUT or DELETE.
     */
    private PushAlertRequest(HttpMethod method) {
        super(method);
        addPath("api", "v1");
        addPath("device", "alerts");
        setResponseType(String.class);
    }

    public static PushAlertRequest Enable() {
        return new PushAlertRequest(HttpMethod.PUT);
    }

    public static PushAlertRequest Disable() {
        return new PushAlertRequest(HttpMethod.DELETE);
    }
}
