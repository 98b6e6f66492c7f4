/*
 * Builds POSTs to api/v1/oauth/access_token on the server from getCognitoServerUrl and parses the
 * response as an AccessToken. The constructor is private, so callers must use one of the two
 * factories. Each factory creates a request with the shared route, the error type and body logging
 * turned off, then attaches a JSON body for its own grant. Both bodies carry the application id
 * from ProjectParameters, and the email passed in is stored for getUserEmail.
 */
package com.fenvedex.network.request;

import com.google.gson.Gson;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.network.response.CognitoOauthErrorResponse;

import java.util.HashMap;

public class CognitoOauthRequest extends NetworkRequest<AccessToken> {

    /**
     * Set once in the constructor from the factory's email argument and returned unchanged by
     * getUserEmail.
     */
    private final String user_email;

    private CognitoOauthRequest(String email) {
        super(HttpMethod.POST);
        user_email = email;

        setServer(ProjectParameters.getInstance().getCognitoServerUrl());
        addPath("api", "v1");
        addPath("oauth", "access_token");
        setResponseType(AccessToken.class);
        setErrorResponseType(CognitoOauthErrorResponse.class);

        // Suppress logging for this request
        setBodyDebugLoggingEnabled(false);
    }

    /**
     * Password grant: the email is sent under the key username, not email, next to grant_type
     * "password" and the password.
     */
    public static CognitoOauthRequest newAuthenticateRequest(String email, String password) {

        CognitoOauthRequest req = new CognitoOauthRequest(email);

        HashMap<String, String> body = new HashMap<String, String>();
        body.put("application_id", ProjectParameters.getInstance().getCognitoApplicationId());
        body.put("grant_type", "password");
        body.put("username", email);
        body.put("password", password);

        Gson gson = ProjectParameters.getInstance().getGson();
        req.setBody(gson.toJson(body).getBytes());
        return req;
    }

    /**
     * Sends the email and the given id_token, plus the token of the Facebook SDK's current access
     * token, read at the moment this factory runs. A Facebook login must therefore already exist
     * before it is called.
     */
    public static CognitoOauthRequest newFacebookRequest(String email, String token) {

        CognitoOauthRequest req = new CognitoOauthRequest(email);

        HashMap<String, String> body = new HashMap<>();
        body.put("application_id", ProjectParameters.getInstance().getCognitoApplicationId());
        body.put("email", email);
        body.put("grant_type", "urn:thescore:params:oauth:grant-type:facebook");
        body.put("id_token", token);
        body.put("access_token", com.facebook.AccessToken.getCurrentAccessToken().getToken());

        Gson gson = ProjectParameters.getInstance().getGson();
        req.setBody(gson.toJson(body).getBytes());
        return req;
    }

    public String getUserEmail() {
        return user_email;
    }

}
