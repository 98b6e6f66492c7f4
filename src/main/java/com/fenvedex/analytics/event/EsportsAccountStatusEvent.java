/*
 * Fills an account status event at construction from the current identity provider, the Cognito
 * token's JWT user id and the Connect access token; a missing token leaves that attribute null
 * instead of failing.
 */
package com.fenvedex.analytics.event;

import com.fenvedex.network.accounts.IdentityProvider;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.tracker.event.AccountStatusEvent;

public class EsportsAccountStatusEvent extends AccountStatusEvent {

    public EsportsAccountStatusEvent() {
        super();

        AccessToken cog_token = AccessToken.getCognitoToken();
        AccessToken con_token = AccessToken.getConnectToken();
        setAttributes(IdentityProvider.get(),
                cog_token != null ? cog_token.getJwtUserId() : null,
                con_token != null ? con_token.access_token : null,
                true);
    }

}
