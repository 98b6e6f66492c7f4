package com.fenvedex.network.accounts;

import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.AccessToken;

/**
 * Base class for all AuthorizedNetworkRequests
 */
public class AuthorizedNetworkRequest<T> extends NetworkRequest<T>
{
    public static final String AUTHORIZATION_HEADER = "Authorization";


    /**
     * Constructor
     * @param http_method The HTTP method of the request.
     * @param auth_header The value of the Authorization header.
     */
    public AuthorizedNetworkRequest(HttpMethod http_method, String auth_header)
    {
        super(http_method);

        // The header value is fixed when the request is built, so a token saved later is not
        // picked up by this request.
        addHeader(AUTHORIZATION_HEADER, auth_header);
    }

    /**
     * Gets the string representation of the AccessToken
     */
    protected static String getAccessTokenString(AccessToken access_token)
    {
        // Returns null, not an exception, when no token is stored.
        return access_token == null ? null : access_token.access_token;
    }
}
