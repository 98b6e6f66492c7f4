/*
 * Builds POSTs to api/v1/oauth/access_token on the server from getConnectServerUrl that return an
 * AccessToken, with failures parsed as ParsedNetworkError and body logging off. The private
 * constructor sets these shared parts, and each of the two factories adds its own JSON body. Both
 * bodies send the device token together with the client id and client secret from
 * ProjectParameters. They differ in grant_type, and authenticateRequest also sends cognitoToken as
 * id_token.
 */
package com.fenvedex.network.request;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.ParsedNetworkError;
import com.fenvedex.network.model.AccessToken;

import java.util.HashMap;
import java.util.Map;

public class ConnectOauthRequest extends NetworkRequest<AccessToken> {

    private ConnectOauthRequest() {
        super(HttpMethod.POST);
        setServer(ProjectParameters.getInstance().getConnectServerUrl());
        addPath("api", "v1");
        addPath("oauth", "access_token");
        setResponseType(AccessToken.class);
        setErrorResponseType(ParsedNetworkError.class);

        // Suppress logging for this request
        setBodyDebugLoggingEnabled(false);
    }

    /**
     * Sends only the device token and the client credentials under the device-auth-token grant
     * type. This is the same body that DeviceOauthRequest builds.
     */
    public static ConnectOauthRequest newAnonymousAccountRequest(String deviceToken) {

        ConnectOauthRequest req = new ConnectOauthRequest();

        Map<String, String> body = new HashMap<String, String>();
        body.put("grant_type", "urn:thescore:params:oauth:grant-type:device-auth-token");
        body.put("device_auth_token", deviceToken);
        body.put("client_secret", ProjectParameters.getInstance().getClientAuthSecret());
        body.put("client_id", ProjectParameters.getInstance().getClientAuthKey());

        Gson gson = ProjectParameters.getInstance().getGson();
        req.setBody(gson.toJson(body).getBytes());
        return req;
    }

    /**
     * Uses the same fields as newAnonymousAccountRequest under a different grant type, and adds
     * id_token set to cognitoToken.
     */
    public static ConnectOauthRequest authenticateRequest(String deviceToken, String cognitoToken) {

        ConnectOauthRequest req = new ConnectOauthRequest();

        Map<String, String> body = new HashMap<String, String>();
        body.put("grant_type", "urn:thescore:params:oauth:grant-type:score-id-token");
        body.put("device_auth_token", deviceToken);
        body.put("client_secret", ProjectParameters.getInstance().getClientAuthSecret());
        body.put("client_id", ProjectParameters.getInstance().getClientAuthKey());
        body.put("id_token", cognitoToken);

        Gson gson = ProjectParameters.getInstance().getGson();
        req.setBody(gson.toJson(body).getBytes());
        return req;
    }
}
