/*
 * Unfollows one resource by POSTing to api/v1/subscriptions/batch_delete a body that names it by
 * resource_uri; no result type is read.
 */
package com.fenvedex.esports.myscore.network.request;

import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;

public class UnfollowRequest extends ConnectAuthorizedNetworkRequest<Void> {

    private UnfollowRequest() {
        super(HttpMethod.POST);
        addPath("api", "v1");
        addPath("subscriptions", "batch_delete");
        setResponseType(Void.class);
    }

    public UnfollowRequest(String api_uri) {
        this();
        // The uri is formatted straight into the template: "x" gives
        // {"subscriptions":[{"resource_uri":"x"}]}.
        final String AS_JSON = "{\"subscriptions\":[{\"resource_uri\":\"%s\"}]}";
        setBody(String.format(AS_JSON, api_uri).getBytes());
    }

}
