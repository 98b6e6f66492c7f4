/*
 * Turns each way of signing in into a chain of network requests and reports the collected tokens
 * to an AccountManager.Callback. Anonymous sign-in sends one Connect request with the device auth
 * token. Facebook and theScore sign-in first get a Cognito token and then exchange it, together
 * with the device auth token, for a Connect token. Registration succeeds before a theScore sign-in
 * with the same email and password is started. Each step adds its callback before calling
 * makeRequest. One TokenContainer is filled along the chain, so on success the callback gets both
 * tokens, with cognito left null for anonymous sign-in. Any failure goes straight to onFailure and
 * ends the chain.
 */
package com.fenvedex.network.accounts;

import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.request.CognitoOauthRegistrationRequest;
import com.fenvedex.network.request.CognitoOauthRequest;
import com.fenvedex.network.request.ConnectOauthRequest;
import com.fenvedex.network.response.CognitoOauthErrorResponse;

/**
 * Class for abstracting authentication requests that may be composed of multiple sub-requests and handling the
 * resulting tokens from the response.
 */
class AccountRequestHelper
{
    /**
     * Private so the class is used only through its static methods.
     */
    private AccountRequestHelper()
    {
    }

    public static void authenticateAnonymous(Network network, Device device, AccountManager.Callback callback)
    {
        ConnectOauthRequest request = ConnectOauthRequest.newAnonymousAccountRequest(device.auth_token);
        performConnectRequest(network, request, new AccountManager.TokenContainer(), callback);
    }

    public static void authenticateFacebook(Network network, Device device, String facebook_email,
            String facebook_access_token, AccountManager.Callback callback)
    {
        CognitoOauthRequest cognito_request = CognitoOauthRequest.newFacebookRequest(facebook_email,
                facebook_access_token);

        performCognitoRequest(network, device, cognito_request, callback);
    }

    public static void registerTheScore(final Network network, final Device device, final String first_name,
            final String last_name, final String email, final String password, final boolean subscribe_to_newsletter,
            final AccountManager.Callback callback)
    {
        CognitoOauthRegistrationRequest register_request
                = new CognitoOauthRegistrationRequest(first_name, last_name, email, password,
                subscribe_to_newsletter);
        // The new account's email is used as the username for the sign-in that follows, so a
        // successful registration ends with the same callback getting tokens.
        register_request.addCallback(new NetworkRequest.Callback<Void>()
        {
            @Override
            public void onSuccess(Void model_data)
            {
                authenticateTheScore(network, device, email, password, callback);
            }

            @Override
            public void onFailure(Exception error)
            {
                invokeOnFailure(callback, error);
            }
        });

        network.makeRequest(register_request);
    }

    public static void authenticateTheScore(Network network, Device device, String username, String password,
            AccountManager.Callback callback)
    {
        CognitoOauthRequest cognito_request = CognitoOauthRequest.newAuthenticateRequest(username, password);
        performCognitoRequest(network, device, cognito_request, callback);
    }

    protected static void performCognitoRequest(final Network network, final Device device,
            final CognitoOauthRequest cognito_request, final AccountManager.Callback callback)
    {
        cognito_request.addCallback(new NetworkRequest.Callback<AccessToken>()
        {
            @Override
            public void onSuccess(AccessToken cognito_access_token)
            {
                // A new container is made for each Cognito success; the Connect step adds its
                // token to this same object.
                AccountManager.TokenContainer tokens = new AccountManager.TokenContainer();
                tokens.cognito = cognito_access_token;

                // The Connect token is requested with both the device auth token and the new
                // Cognito access token.
                ConnectOauthRequest connect_request = ConnectOauthRequest
                        .authenticateRequest(device.auth_token, cognito_access_token.access_token);

                performConnectRequest(network, connect_request, tokens, callback);
            }

            @Override
            public void onFailure(Exception error)
            {
                // The email from the request is put on the error so AccountManager can report
                // which address needs verification.
                if (error instanceof CognitoOauthErrorResponse)
                {
                    ((CognitoOauthErrorResponse) error).setEmail(cognito_request.getUserEmail());
                }
                invokeOnFailure(callback, error);
            }
        });

        network.makeRequest(cognito_request);
    }

    /**
     * tokens may already hold a Cognito token from an earlier step; only its connect field is set
     * here.
     */
    protected static void performConnectRequest(Network network, ConnectOauthRequest request, final AccountManager
            .TokenContainer tokens, final AccountManager.Callback callback)
    {
        request.addCallback(new NetworkRequest.Callback<AccessToken>()
        {
            @Override
            public void onSuccess(AccessToken connect_access_token)
            {
                tokens.connect = connect_access_token;

                invokeOnSuccess(callback, tokens);
            }

            @Override
            public void onFailure(Exception error)
            {
                invokeOnFailure(callback, error);
            }
        });

        network.makeRequest(request);
    }

    /**
     * Callbacks may be null, for example when a retried sign-in has no caller to notify, so they
     * are skipped.
     */
    private static void invokeOnSuccess(AccountManager.Callback callback, AccountManager.TokenContainer token_container)
    {
        if (callback != null)
        {
            callback.onSuccess(token_container);
        }
    }

    private static void invokeOnFailure(AccountManager.Callback callback, Exception error)
    {
        if (callback != null)
        {
            callback.onFailure(error);
        }
    }
}
