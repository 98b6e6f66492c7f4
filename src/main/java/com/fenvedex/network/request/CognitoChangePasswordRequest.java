/*
 * Builds a PUT, sent through CognitoAuthorizedNetworkRequest, that sends a new password to the
 * server from getCognitoServerUrl at api/v1/password. The constructor does all the work. It fixes
 * the route, treats a successful response as having no body (Void), and parses failures as
 * ParsedNetworkError.
 */
package com.fenvedex.network.request;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.ParsedNetworkError;
import com.fenvedex.network.accounts.CognitoAuthorizedNetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class CognitoChangePasswordRequest extends CognitoAuthorizedNetworkRequest<Void> {

    public CognitoChangePasswordRequest(String new_password) {
        super(HttpMethod.PUT);

        setServer(ProjectParameters.getInstance().getCognitoServerUrl());
        addPath("api", "v1", "password");
        setResponseType(Void.class);
        setErrorResponseType(ParsedNetworkError.class);

        // The body is the JSON object {"password": new_password}, and body debug logging is
        // switched off only after the body has been set.
        Map<String, String> body = new HashMap<String, String>();
        body.put("password", new_password);

        Gson gson = ProjectParameters.getInstance().getGson();
        setBody(gson.toJson(body).getBytes());

        // Suppress logging for this request
        setBodyDebugLoggingEnabled(false);
    }
}
