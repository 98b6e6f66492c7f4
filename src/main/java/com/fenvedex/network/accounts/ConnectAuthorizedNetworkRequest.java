/*
 * Builds the Authorization header for Connect requests from the stored tokens and sends the
 * request to the Connect server URL. The header is built once, when the request is constructed, so
 * tokens saved later do not change a request that already exists.
 */
package com.fenvedex.network.accounts;

import com.fenvedex.app.ProjectParameters;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.model.AccessToken;

/**
 * Base class for all Connect-Authorized NetworkRequests
 */
public class ConnectAuthorizedNetworkRequest<T> extends AuthorizedNetworkRequest<T>
{

    private static final String SCORECONNECT_TOKEN_HEADER = "ScoreConnect access_token=\"";
    private static final String CLOSING_QUOTE = "\"";
    private static final String SCORECONNECT_ID_TOKEN_HEADER = ", id_token=\"";

    /**
     * Constructor
     * @param http_method The HTTP method of the request.
     */
    public ConnectAuthorizedNetworkRequest(HttpMethod http_method)
    {
        super(http_method, getAuthorizationHeader());

        setServer(ProjectParameters.getInstance().getConnectServerUrl());
    }

    /**
     * With Connect token "a" and Cognito token "b" it gives ScoreConnect access_token="a",
     * id_token="b"; for anonymous users it gives only ScoreConnect access_token="a".
     */
    private static String getAuthorizationHeader()
    {
        AccessToken connect_access_token = AccessToken.getConnectToken();
        StringBuilder connect_header_builder = new StringBuilder();
        connect_header_builder.append(SCORECONNECT_TOKEN_HEADER);
        connect_header_builder.append(getAccessTokenString(connect_access_token));
        connect_header_builder.append(CLOSING_QUOTE);

        // The id_token part is left out only for ANONYMOUS; any other provider, including none
        // stored, gets the Cognito token.
        if (IdentityProvider.get() != IdentityProvider.ANONYMOUS)
        {
            connect_header_builder.append(SCORECONNECT_ID_TOKEN_HEADER);
            connect_header_builder.append(getAccessTokenString(AccessToken.getCognitoToken()));
            connect_header_builder.append(CLOSING_QUOTE);
        }

        return connect_header_builder.toString();
    }
}
