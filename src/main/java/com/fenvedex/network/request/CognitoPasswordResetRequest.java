/*
 * Builds the unauthenticated POST to api/v1/password_resets with the body {"email": email}, sent
 * to the server from getCognitoServerUrl. Success is parsed as no body (Void), and no error
 * response type is set.
 */
package com.fenvedex.network.request;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

public class CognitoPasswordResetRequest extends NetworkRequest<Void> {

    public CognitoPasswordResetRequest(String email) {
        super(HttpMethod.POST);
        setServer(ProjectParameters.getInstance().getCognitoServerUrl());
        addPath("api", "v1");
        addPath("password_resets");
        setResponseType(Void.class);

        Map<String, String> body = new HashMap<String, String>();
        body.put("email", email);

        Gson gson = ProjectParameters.getInstance().getGson();
        setBody(gson.toJson(body).getBytes());
    }
}
