/*
 * Builds an authorized PUT to api/v1/facebook_authorization that sends a Facebook access token to
 * the server from getCognitoServerUrl. It expects no response body and turns off body logging
 * after setting the body.
 */
package com.fenvedex.network.request;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.accounts.CognitoAuthorizedNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class CognitoTokenSyncRequest extends CognitoAuthorizedNetworkRequest<Void> {

    public CognitoTokenSyncRequest(String facebook_access_token) {
        super(HttpMethod.PUT);

        setServer(ProjectParameters.getInstance().getCognitoServerUrl());
        addPath("api", "v1");
        addPath("facebook_authorization");
        setResponseType(Void.class);

        // The token sits one level down, giving {"facebook_authorization": {"access_token":
        // token}}, which is why this is a map of maps.
        Map<String, Map<String, String>> body = new HashMap<>();
        Map<String, String> inner_map = new HashMap<>();
        inner_map.put("access_token", facebook_access_token);
        body.put("facebook_authorization", inner_map);

        Gson gson = ProjectParameters.getInstance().getGson();
        setBody(gson.toJson(body).getBytes());

        // Suppress logging for this request
        setBodyDebugLoggingEnabled(false);
    }
}
