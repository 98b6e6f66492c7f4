/*
 * Builds the unauthenticated POST to api/v1/registrations that submits a new account's details,
 * with failures parsed as CognitoOauthErrorResponse. The user fields are nested under a
 * "registration" key, so the JSON body looks like {"registration": {first_name, last_name, email,
 * password, subscribe_to_newsletter}}. The email is also kept on the request so callers can read
 * it back later through getUserEmail.
 */
package com.fenvedex.network.request;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.CognitoOauthErrorResponse;

import java.util.HashMap;

public class CognitoOauthRegistrationRequest extends NetworkRequest<Void> {

    private String email;

    public CognitoOauthRegistrationRequest(String first_name, String last_name, String email, String password, boolean subscribe_to_newsletter) {
        super(HttpMethod.POST);

        setServer(ProjectParameters.getInstance().getCognitoServerUrl());
        addPath("api", "v1", "registrations");
        setResponseType(Void.class);
        setErrorResponseType(CognitoOauthErrorResponse.class);

        HashMap<String, Object> body = new HashMap<>();
        body.put("first_name", first_name);
        body.put("last_name", last_name);
        body.put("email", email);
        body.put("password", password);
        // The boolean is written as a JSON true or false, which is why this map holds Object
        // values rather than String.
        body.put("subscribe_to_newsletter", subscribe_to_newsletter);
        HashMap<String, Object> post_data = new HashMap<>();
        post_data.put("registration", body);

        Gson gson = ProjectParameters.getInstance().getGson();
        setBody(gson.toJson(post_data).getBytes());

        this.email = email;
    }

    public String getUserEmail() {
        return email;
    }
}
