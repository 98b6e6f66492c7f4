package com.fenvedex.network.accounts;

import android.text.TextUtils;

import com.facebook.login.LoginManager;
import com.fenvedex.network.Network;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.request.CognitoTokenSyncRequest;
import com.fenvedex.network.request.ConnectOauthRequest;
import com.fenvedex.network.response.CognitoOauthErrorResponse;

/**
 * Responsible for managing all aspects of the Cognito and Connect accounts.
 */
public class AccountManager
{
    /**
     * Outcome of an authentication flow. Callers may pass a null Callback; every call goes through
     * invokeOnSuccess or invokeOnFailure, which skip a null one.
     */
    public static interface Callback
    {
        public void onSuccess(TokenContainer tokens);
        public void onFailure(Exception failure);
    }

    /**
     * Wraps the caller's callback so that a successful flow saves the provider and tokens before
     * the caller hears of it, and a failure is checked for a required email verification first.
     */
    private class CallbackWrapper implements AccountManager.Callback
    {

        private final IdentityProvider provider;
        private final Callback callback;
        private final Network network;

        public CallbackWrapper(Network network, IdentityProvider provider, Callback callback)
        {
            this.network = network;
            this.provider = provider;
            this.callback = callback;
        }

        @Override
        public void onSuccess(TokenContainer tokens)
        {
            // Order matters. The provider is saved before syncFacebookAccessToken, which reads
            // IdentityProvider.get() to decide whether to send the Facebook token. Tokens are
            // saved before the caller's callback, so code inside it sees them through
            // AccessToken.getConnectToken().
            saveProvider(provider);
            saveTokens(tokens);
            syncFacebookAccessToken(network);
            invokeOnSuccess(callback, tokens);

            // Listeners hear of the new token only after the caller's callback has returned.
            // tokens.connect has always been assigned here, since only performConnectRequest
            // reaches onSuccess.
            observer.dispatchOnNewAccessToken(tokens.connect);
        }

        @Override
        public void onFailure(Exception failure)
        {
            // Runs before the caller's failure callback, so email verification listeners are told
            // first.
            checkEmailVerification(failure);
            invokeOnFailure(callback, failure);
        }
    }

    /**
     * Tokens from one flow. cognito stays null for anonymous sign-in and for the retry path that
     * only renews the Connect token; saveTokens then keeps the stored Cognito token.
     */
    public static class TokenContainer
    {
        public AccessToken cognito;
        public AccessToken connect;
    }

    private final DeviceManager device_manager;
    private final AccountObserver observer;

    /**
     * Constructor.
     */
    public AccountManager(DeviceManager device_manager, AccountObserver observer)
    {
        this.device_manager = device_manager;
        this.observer = observer;
    }

    /**
     * Checks if the user has been authenticated.
     *
     * @return True if the user has been authenticated.
     */
    public boolean isAuthenticated()
    {
        AccessToken access_token = AccessToken.getConnectToken();
        // A stored token whose access_token is null or empty counts as not authenticated.
        if (access_token != null && !TextUtils.isEmpty(access_token.access_token))
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if the session has expired which may happen for Facebook Authenticated users.
     *
     * @return True if the session has expired.
     */
    public boolean isSessionExpired()
    {
        // Only Facebook sessions can expire here; any other provider, or none saved, gives false.
        boolean is_expired = false;

        IdentityProvider identity_provider = IdentityProvider.get();
        if (identity_provider != null)
        {
            switch (identity_provider)
            {
                case FACEBOOK:
                    com.facebook.AccessToken facebook_token = com.facebook.AccessToken.getCurrentAccessToken();
                    // No current Facebook token is treated the same as an expired one.
                    if (facebook_token == null || facebook_token.isExpired())
                    {
                        is_expired = true;
                    }
                    break;
            }
        }

        return is_expired;
    }

    /**
     * Provides the {@link IdentityProvider} if the current user is authenticated.
     *
     * @return The {@link IdentityProvider}, or null if the user has not been authenticated.
     */
    public IdentityProvider getIdentityProvider()
    {
        return IdentityProvider.get();
    }

    /**
     * Authenticates the user as an anonymous account.
     */
    public void authenticateAnonymous(final Network network, final Callback callback)
    {
        // Every sign-in first waits for a valid device, because the Connect request is built from
        // the device auth token.
        device_manager.onDeviceReady(network, new DeviceManager.OnDeviceReadyListener()
        {
            @Override
            public void onDeviceReady(Device device)
            {
                AccountRequestHelper.authenticateAnonymous(network, device, new CallbackWrapper(network, IdentityProvider
                        .ANONYMOUS, callback));
            }

            @Override
            public void onFailure(Exception error)
            {
                // A device creation failure goes straight to the caller, without the email
                // verification check.
                invokeOnFailure(callback, error);
            }
        });
    }

    /**
     * Authenticates the user against a Facebook email and access token.
     *
     * @param email
     *         The Facebook email.
     * @param access_token
     *         The Facebook access token.
     */
    public void authenticateFacebook(final Network network, final String email, final String access_token, final
    Callback callback)
    {
        device_manager.onDeviceReady(network, new DeviceManager.OnDeviceReadyListener()
        {
            @Override
            public void onDeviceReady(Device device)
            {
                AccountRequestHelper.authenticateFacebook(network, Device.get(), email, access_token, new
                        CallbackWrapper(network, IdentityProvider.FACEBOOK, callback));
            }

            @Override
            public void onFailure(Exception error)
            {
                invokeOnFailure(callback, error);
            }
        });
    }

    /**
     * Authenticates the user against theScore credentials.
     *
     * @param username
     *         The theScore username.
     * @param password
     *         The theScore password.
     */
    public void authenticateTheScore(final Network network, final String username, final String password, final
    Callback callback)
    {
        device_manager.onDeviceReady(network, new DeviceManager.OnDeviceReadyListener()
        {
            @Override
            public void onDeviceReady(Device device)
            {
                AccountRequestHelper.authenticateTheScore(network, Device.get(), username, password, new
                        CallbackWrapper(network, IdentityProvider.THESCORE, callback));
            }

            @Override
            public void onFailure(Exception error)
            {
                invokeOnFailure(callback, error);
            }
        });
    }

    /**
     * Registers a theScore user account.
     *
     * @param first_name
     *         The first name.
     * @param last_name
     *         The last name.
     * @param email
     *         The email address.
     * @param password
     *         The password.
     * @param subscribe_to_newsletter
     *         If the user wants to subscribe to newsletters.
     */
    public void registerTheScore(final Network network, final String first_name, final String last_name, final String
            email, final String password, final boolean subscribe_to_newsletter, final Callback callback)
    {
        device_manager.onDeviceReady(network, new DeviceManager.OnDeviceReadyListener()
        {
            @Override
            public void onDeviceReady(Device device)
            {
                AccountRequestHelper.registerTheScore(network, Device.get(), first_name, last_name, email, password,
                        subscribe_to_newsletter, new CallbackWrapper(network, IdentityProvider.THESCORE, callback));
            }

            @Override
            public void onFailure(Exception error)
            {
                invokeOnFailure(callback, error);
            }
        });
    }

    /**
     * Tries to re-authenticate the user with the existing credentials if there are any, and falls back on anonymous
     * credentials otherwise.
     */
    public void retryAuthentication(final Network network)
    {
        device_manager.onDeviceReady(network, new DeviceManager.OnDeviceReadyListener()
        {
            @Override
            public void onDeviceReady(Device device)
            {
                AccessToken cognito_token = AccessToken.getCognitoToken();
                AccessToken connect_token = AccessToken.getConnectToken();

                // If either stored token is missing or empty, a fresh anonymous sign-in replaces
                // both. The callback is null, so the result is only saved and passed to observers.
                if (connect_token == null || cognito_token == null || TextUtils.isEmpty(connect_token.access_token) ||
                        TextUtils.isEmpty(cognito_token.access_token))
                {
                    // Identity and/or connect token is invalid
                    AccountRequestHelper.authenticateAnonymous(network, Device.get(), new CallbackWrapper(network,
                            IdentityProvider.ANONYMOUS, null));
                }
                else
                {
                    // Just get a new connect token
                    ConnectOauthRequest connect_request = ConnectOauthRequest.authenticateRequest(Device.get()
                            .auth_token, cognito_token.access_token);

                    // An empty container is passed, so only connect gets filled and the stored
                    // Cognito token is kept. The provider is the one already saved, and it is
                    // saved again on success.
                    AccountRequestHelper.performConnectRequest(network, connect_request, new TokenContainer(), new
                            CallbackWrapper(network, IdentityProvider.get(), null));
                }
            }

            @Override
            public void onFailure(Exception error)
            {
            }
        });
    }

    /**
     * Clears the current authentication state for the user, and signs them in as an anonymous account.
     */
    public void logout(final Network network)
    {
        logout(network, null);
    }

    /**
     * Clears the current authentication state for the user, and signs them in as an anonymous account.
     */
    public void logout(final Network network, final Callback callback)
    {
        // Listeners are told before anything is cleared, so they get the outgoing provider and
        // tokens.
        observer.dispatchOnLogout(IdentityProvider.get(), AccessToken.getConnectToken(), AccessToken.getCognitoToken());

        // Also signs out of the Facebook SDK, so isSessionExpired and syncFacebookAccessToken stop
        // seeing the old Facebook token.
        LoginManager.getInstance().logOut();
        IdentityProvider.clear();
        AccessToken.clearConnectToken();
        AccessToken.clearCognitoToken();

        // The user ends up anonymous. The callback gets the anonymous sign-in result or a device
        // creation failure.
        authenticateAnonymous(network, callback);
    }

    /**
     * Builds a string of tokens relevant to authentication for debugging purposes.
     */
    public String getDebugString()
    {
        // Output is "<device auth token> <connect access token>", with an empty string for either
        // part that is missing.
        Device current_device = Device.get();
        AccessToken user_token = AccessToken.getConnectToken();

        StringBuilder debug_builder = new StringBuilder();
        debug_builder.append(current_device != null ? current_device.auth_token : "");
        debug_builder.append(" ");
        debug_builder.append(user_token != null ? user_token.access_token : "");

        return debug_builder.toString();
    }

    /**
     * Sends the current Facebook access token to the auth server when the user is signed in with Facebook.
     */
    private void syncFacebookAccessToken(Network network)
    {
        // Depends on saveProvider having run first in CallbackWrapper.onSuccess.
        if (IdentityProvider.get() == IdentityProvider.FACEBOOK)
        {
            com.facebook.AccessToken facebook_token = com.facebook.AccessToken.getCurrentAccessToken();
            if (facebook_token != null)
            {
                // Fire and ignore the response
                network.makeRequest(new CognitoTokenSyncRequest(facebook_token.getToken()));
            }
        }
    }

    private void checkEmailVerification(Exception failure)
    {
        // Only Cognito errors of type EMAIL_VERIFICATION_REQUIRED reach observers.
        // performCognitoRequest copies the email from the request onto the error.
        if (failure instanceof CognitoOauthErrorResponse)
        {
            CognitoOauthErrorResponse cognito_error = (CognitoOauthErrorResponse) failure;
            if (cognito_error.getErrorType() == CognitoOauthErrorResponse.Type.EMAIL_VERIFICATION_REQUIRED)
            {
                observer.dispatchOnEmailVerification(cognito_error.getEmail());
            }
        }
    }

    private void invokeOnSuccess(Callback callback, TokenContainer tokens)
    {
        if (callback != null)
        {
            callback.onSuccess(tokens);
        }
    }

    private void invokeOnFailure(Callback callback, Exception error)
    {
        if (callback != null)
        {
            callback.onFailure(error);
        }
    }

    private void saveProvider(IdentityProvider provider)
    {
        // IdentityProvider.get() can be null on the retry path, so a null provider is skipped, not
        // saved.
        if (provider != null)
        {
            provider.save();
        }
    }

    private void saveTokens(TokenContainer tokens)
    {
        // Null entries are skipped so a partial container never overwrites a stored token.
        if (tokens.cognito != null)
        {
            tokens.cognito.saveCognitoToken();
        }

        if (tokens.connect != null)
        {
            tokens.connect.saveConnectToken();
        }
    }
}
