/*
 * Builds the POST to api/v1/oauth/access_token on the server from getConnectServerUrl that
 * exchanges a device token for an AccessToken. The body holds the device-auth-token grant type,
 * the device token, and the client id and secret from ProjectParameters. It matches the body from
 * ConnectOauthRequest.newAnonymousAccountRequest, but this class sets no error response type.
 */
package com.fenvedex.network.request;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.AccessToken;

import java.util.HashMap;
import java.util.Map;

public class DeviceOauthRequest extends NetworkRequest<AccessToken> {

    public DeviceOauthRequest(String device_token) {
        super(HttpMethod.POST);

        setServer(ProjectParameters.getInstance().getConnectServerUrl());
        addPath("api", "v1");
        addPath("oauth", "access_token");
        setResponseType(AccessToken.class);

        Map<String, String> body = new HashMap<String, String>();
        body.put("grant_type", "urn:thescore:params:oauth:grant-type:device-auth-token");
        body.put("device_auth_token", device_token);
        body.put("client_secret", ProjectParameters.getInstance().getClientAuthSecret());
        body.put("client_id", ProjectParameters.getInstance().getClientAuthKey());

        setBody(ProjectParameters.getInstance().getGson().toJson(body).getBytes());

        // Suppress logging for this request
        setBodyDebugLoggingEnabled(false);
    }
}
