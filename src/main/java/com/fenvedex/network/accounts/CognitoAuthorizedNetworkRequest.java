package com.fenvedex.network.accounts;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.model.AccessToken;

/**
 * Base class for all Cognito-Authorized NetworkRequests
 */
public class CognitoAuthorizedNetworkRequest<T> extends AuthorizedNetworkRequest<T>
{
    /**
     * Constructor
     * @param http_method The HTTP method of the request.
     */
    public CognitoAuthorizedNetworkRequest(HttpMethod http_method)
    {
        // Reads the stored Cognito token at construction time, so the request carries whatever
        // token is saved at that moment.
        super(http_method, "Bearer " + getAccessTokenString(AccessToken.getCognitoToken
                ()));

        setServer(ProjectParameters.getInstance().getCognitoServerUrl());
    }
}
