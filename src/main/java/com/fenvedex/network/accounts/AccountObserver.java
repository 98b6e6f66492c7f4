/*
 * Keeps three separate sets of listeners, for email verification, logout and new access tokens,
 * and passes each event to every listener in the matching set. Any code can add or remove
 * listeners, but the dispatch methods are package-private, so only classes in this package fire
 * events. AccountManager fires them after a failed sign-in that needs email verification, before
 * clearing tokens on logout, and after saving new tokens.
 */
package com.fenvedex.network.accounts;

import com.fenvedex.network.model.AccessToken;

import java.util.HashSet;
import java.util.Set;

public class AccountObserver
{

    public interface OnNewAccessTokenListener
    {
        public void onNewAccessToken(AccessToken connect_token);
    }

    public interface OnLogoutListener
    {
        public void onLogout(IdentityProvider identity_provider, AccessToken connect_token, AccessToken cognito_token);
    }

    public interface OnEmailVerificationListener
    {
        public void onEmailVerification(String user_email);
    }

    /**
     * HashSets, so adding the same listener twice registers it once, removing one that was never
     * added does nothing, and the order listeners are called in is not defined.
     */
    private final Set<OnEmailVerificationListener> email_verification_listeners = new HashSet<OnEmailVerificationListener>();
    private final Set<OnLogoutListener> logout_listeners = new HashSet<OnLogoutListener>();
    private final Set<OnNewAccessTokenListener> new_access_token_listeners = new HashSet<OnNewAccessTokenListener>();

    public void addOnEmailVerificationListener(OnEmailVerificationListener listener)
    {
        email_verification_listeners.add(listener);
    }

    public void addOnLogoutListener(OnLogoutListener listener)
    {
        logout_listeners.add(listener);
    }

    public void addOnNewAccessTokenListener(OnNewAccessTokenListener listener)
    {
        new_access_token_listeners.add(listener);
    }

    public void removeOnEmailVerificationListener(OnEmailVerificationListener listener)
    {
        email_verification_listeners.remove(listener);
    }

    public void removeOnLogoutListener(OnLogoutListener listener)
    {
        logout_listeners.remove(listener);
    }

    public void removeOnNewAccessTokenListener(OnNewAccessTokenListener listener)
    {
        new_access_token_listeners.remove(listener);
    }

    /**
     * Passes on the email that was attached to the Cognito error; it may be null if none was set.
     */
    void dispatchOnEmailVerification(String user_email)
    {
        for (OnEmailVerificationListener listener : email_verification_listeners)
        {
            listener.onEmailVerification(user_email);
        }
    }

    /**
     * Called before the stored tokens are cleared, so listeners still get the old provider and
     * tokens.
     */
    void dispatchOnLogout(IdentityProvider identity_provider, AccessToken connect_token, AccessToken cognito_token)
    {
        for (OnLogoutListener listener : logout_listeners)
        {
            listener.onLogout(identity_provider, connect_token, cognito_token);
        }
    }

    /**
     * Only the Connect token is passed, not the Cognito token saved with it.
     */
    void dispatchOnNewAccessToken(AccessToken connect_token)
    {
        for (OnNewAccessTokenListener listener : new_access_token_listeners)
        {
            listener.onNewAccessToken(connect_token);
        }
    }

}
