/*
 * Manages the app's sign-in state: it obtains a device token, then exchanges it for a connect
 * access token used on API requests, either alone or together with a Cognito token from an
 * email/password or Facebook login. On startup the Facebook SDK callback either fetches a new
 * device through DeviceCreationRequest or reuses the stored one. Both paths reach
 * checkSessionExpiration, which marks the manager ready and drains the queued device-ready
 * listeners, and then sync the Facebook token. Logins run as chained requests: a Cognito request
 * whose success feeds performAuthenticateRequest, which stores the connect token and the identity
 * provider, then notifies queued authentication listeners, the caller's callback and the event
 * bus. Tokens, the device and the provider live in static stores of their own classes, while
 * readiness, expiry and the two listener queues are instance state.
 */
package com.fenvedex.network.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.network.Model;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.Network;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.model.AccessToken;
import com.fenvedex.network.model.Device;
import com.fenvedex.network.request.CognitoOauthRegistrationRequest;
import com.fenvedex.network.request.CognitoOauthRequest;
import com.fenvedex.network.request.CognitoTokenSyncRequest;
import com.fenvedex.network.request.ConnectOauthRequest;
import com.fenvedex.network.request.DeviceCreationRequest;
import com.fenvedex.network.request.DeviceRegistrationRequest;
import com.fenvedex.network.response.CognitoOauthErrorResponse;
import com.fenvedex.util.JwtUserId;
import com.fenvedex.util.ScoreLogger;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class UserAccountManager {
    private static final String LOG_TAG = UserAccountManager.class.getSimpleName();

    /**
     * Facebook read permissions as a fixed-size list from Arrays.asList, so entries can be
     * replaced but not added or removed.
     */
    public static final List<String> FACEBOOK_READ_PERMISSIONS = Arrays.asList(
            "public_profile",
            "email",
            "user_likes",
            "user_birthday");

    private final Context context;
    private final Model model;
    /**
     * Taken from the application graph when the instance is built, so the graph must exist before
     * this constructor runs.
     */
    private final Network network = ScoreApplication.getGraph().getNetwork();

    /**
     * Set once the device token is known and session expiry has been checked; nothing here sets it
     * back to false, so later onDeviceReady calls run at once.
     */
    private boolean is_ready = false;
    /**
     * True only for a Facebook login whose current SDK token is missing or expired; recomputed on
     * each device-token pass but left unchanged when no provider is stored.
     */
    private boolean is_session_expired = false;

    /**
     * Callers waiting for readiness; only checkSessionExpiration drains this queue.
     */
    private Queue<OnDeviceReadyListener> on_ready_listeners = new LinkedList<>();
    /**
     * Callers waiting for a connect token; each queued entry is told of one success or failure and
     * then dropped when the queue is cleared.
     */
    private Queue<AuthenticateListener> listeners = new LinkedList<>();


    public UserAccountManager(Context context, Model model) {
        this.context = context;
        this.model = model;

        // The callback runs once the Facebook SDK is ready, because checkSessionExpiration reads
        // the SDK's current access token.
        final FacebookSdk.InitializeCallback callback = new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                // require a fresh fetch of the device token upon start up unless one already exists.
                if (!hasDeviceToken()) {
                    IdentityProvider.clear();
                    AccessToken.clearConnectToken();
                    AccessToken.clearCognitoToken();

                    fetchDeviceToken();
                } else {
                    onDeviceToken();
                }
            }
        };

        // Trigger check for Facebook session expiration or moving on ahead, when the Facebook SDK is ready.
        FacebookSdk.sdkInitialize(context.getApplicationContext(), callback);
    }

    /**
     * Returns the stored connect access token string, the same value getAccessKey returns, or null
     * when none is stored.
     */
    public String getUserId() {
        return getAccessTokenString(AccessToken.getConnectToken());
    }

    public String getAccessKey() {
        return getAccessTokenString(AccessToken.getConnectToken());
    }

    /**
     * Assumes a device has been saved, since Device.get() may return null.
     */
    public String getDeviceKey() {
        return Device.get().auth_token;
    }

    /**
     * Once ready, the listener runs immediately with the current expiry flag; otherwise it is
     * queued until checkSessionExpiration.
     */
    public void onDeviceReady(OnDeviceReadyListener listener) {
        if (is_ready) {
            listener.onReady(is_session_expired);
        } else {
            on_ready_listeners.add(listener);
        }
    }

    /**
     * Asks the API to create a device; success saves it and continues through onDeviceToken, while
     * failure is reported only to queued authentication listeners.
     */
    private void fetchDeviceToken() {
        final DeviceCreationRequest device_request = new DeviceCreationRequest();

        device_request.addCallback(new ModelRequest.Callback<Device>() {
            @Override
            public void onSuccess(Device data) {
                updateDevice(data);
            }

            @Override
            public void onFailure(Exception error) {
                notifyAuthenticateFailure(error);
            }
        });

        network.makeRequest(device_request);
    }

    /**
     * Saves the device before onDeviceToken so that hasDeviceToken and Device.get() see the new
     * token; push-token registration also calls this, which re-runs the expiry check and the
     * Facebook sync.
     */
    public void updateDevice(Device device) {
        device.save();

        onDeviceToken();
    }

    /**
     * The expiry check must come first, because syncFacebookAccessToken skips the sync when
     * is_session_expired is true.
     */
    private void onDeviceToken() {
        checkSessionExpiration();

        // sync Facebook tokens with the API.
        syncFacebookAccessToken();
    }

    /**
     * Example: provider FACEBOOK with an expired SDK token gives is_session_expired true, and
     * every waiting listener gets onReady(true); with no stored provider the flag keeps its
     * previous value.
     */
    private void checkSessionExpiration() {
        final IdentityProvider identity_provider = IdentityProvider.get();
        // if a user has logged in, check session expiration.
        if (identity_provider != null) {
            switch (identity_provider) {
                case FACEBOOK: {
                    com.facebook.AccessToken facebook_token = com.facebook.AccessToken.getCurrentAccessToken();
                    is_session_expired = facebook_token == null || facebook_token.isExpired();
                    break;
                }

                // at this time we do not have expiration for any other identity providers
                default:
                    is_session_expired = false;
            }
        }

        is_ready = true;

        // is_ready is already true here, so a listener that calls onDeviceReady again runs at once
        // instead of being added to the queue while it is being iterated.
        for (OnDeviceReadyListener listener : on_ready_listeners) {
            listener.onReady(is_session_expired);
        }

        on_ready_listeners.clear();
    }

    /**
     * Calls back immediately when a non-empty connect token is stored; otherwise waits for the
     * next notifyAuthenticated or notifyAuthenticateFailure.
     */
    public void addAuthenticationListener(AuthenticateListener listener) {
        if (isAuthenticated()) {
            listener.onAuthenticated(AccessToken.getConnectToken());
        } else {
            listeners.add(listener);
        }
    }

    /**
     * Authenticated means a connect token with a non-empty access_token string exists, whatever
     * the provider.
     */
    public boolean isAuthenticated() {
        final AccessToken connect_token = AccessToken.getConnectToken();

        return connect_token != null && !TextUtils.isEmpty(connect_token.access_token);
    }

    private void notifyAuthenticated() {
        for (AuthenticateListener listener : listeners) {
            listener.onAuthenticated(AccessToken.getConnectToken());
        }

        listeners.clear();
    }

    private void notifyAuthenticateFailure(Exception error) {
        for (AuthenticateListener listener : listeners) {
            listener.onFailure(error);
        }

        listeners.clear();
    }

    /**
     * Three cases: an existing anonymous login reports success without a request; a stored device
     * token sends the anonymous connect request now; otherwise the request waits until the device
     * is ready. A null callback is allowed.
     */
    public void authenticateAnonymous(final AuthenticateCallback callback) {
        final IdentityProvider identity_provider = IdentityProvider.get();

        if (isAuthenticated() && identity_provider == IdentityProvider.ANONYMOUS) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (hasDeviceToken()) {
            performAuthenticateRequest(IdentityProvider.ANONYMOUS,
                    ConnectOauthRequest.newAnonymousAccountRequest(Device.get().auth_token),
                    callback);
        } else {
            final OnDeviceReadyListener listener = new OnDeviceReadyListener() {
                @Override
                public void onReady(boolean is_session_expired) {
                    performAuthenticateRequest(IdentityProvider.ANONYMOUS,
                            ConnectOauthRequest.newAnonymousAccountRequest(Device.get().auth_token), callback);
                }
            };

            onDeviceReady(listener);
        }
    }

    /**
     * Logs in with Cognito, then exchanges the Cognito token for a connect token under the
     * THESCORE provider.
     */
    public void authenticateEmailPassword(final String email, final String password, final AuthenticateCallback callback) {
        performCognitoRequest(IdentityProvider.THESCORE,
                CognitoOauthRequest.newAuthenticateRequest(email, password),
                callback);
    }

    /**
     * Registration success does not authenticate by itself; it triggers the same email/password
     * login that authenticateEmailPassword performs.
     */
    public void registerEmailPassword(final String firstName, final String lastName, final String email,
                                      final String password, final boolean subscribeToNewsletter,
                                      final AuthenticateCallback callback) {

        final CognitoOauthRegistrationRequest registerRequest = new CognitoOauthRegistrationRequest(
                firstName, lastName, email, password, subscribeToNewsletter);
        registerRequest.addCallback(new ModelRequest.Callback<Void>() {

            @Override
            public void onSuccess(Void modelData) {
                performCognitoRequest(IdentityProvider.THESCORE,
                        CognitoOauthRequest.newAuthenticateRequest(email, password),
                        callback);
            }

            @Override
            public void onFailure(Exception error) {
                // Posts the email-verification event first when that is the Cognito error, then
                // reports the failure to listeners and the callback.
                checkEmailVerification(registerRequest.getUserEmail(), error, callback);
                onAuthenticationFailure(error, callback);
            }
        });
        network.makeRequest(registerRequest);
    }

    /**
     * Sends the email and Facebook token to Cognito, then exchanges the result for a connect token
     * under the FACEBOOK provider.
     */
    public void authenticateFacebook(final String email, final String token, final AuthenticateCallback callback) {
        performCognitoRequest(IdentityProvider.FACEBOOK,
                CognitoOauthRequest.newFacebookRequest(email, token),
                callback);
    }

    public void logout() {
        logout(null);
    }

    /**
     * PreLogoutEvent is posted before anything is cleared, so subscribers still see the old
     * provider, connect token and Cognito user id; LogoutEvent follows once they are gone.
     */
    public void logout(final AuthenticateCallback callback) {
        EventBus.getDefault().post(new PreLogoutEvent(getIdentityProvider(), getUserId(), getCognitoUserId()));

        // log out of the Facebook SDK
        LoginManager.getInstance().logOut();

        // clear tokens
        IdentityProvider.clear();
        AccessToken.clearConnectToken();
        AccessToken.clearCognitoToken();

        EventBus.getDefault().post(new LogoutEvent());

        // authenticate anonymously after logging out.
        final OnDeviceReadyListener device_ready_listener = new OnDeviceReadyListener() {
            @Override
            public void onReady(boolean is_session_expired) {
                authenticateAnonymous(callback);
            }
        };

        // The listener is queued directly instead of through onDeviceReady, because is_ready may
        // already be true and onDeviceReady would then run it before a device token exists.
        if (hasDeviceToken()) {
            device_ready_listener.onReady(false);
        } else {
            on_ready_listeners.add(device_ready_listener);
            fetchDeviceToken();
        }
    }

    private boolean hasDeviceToken() {
        final Device device = Device.get();

        return device != null && !TextUtils.isEmpty(device.auth_token);
    }

    /**
     * Sends the current Facebook SDK token to the API with no callback attached, so its result is
     * not acted on here.
     */
    private void syncFacebookAccessToken() {
        // do nothing if the user isn't using Facebook authentication.
        if (IdentityProvider.get() != IdentityProvider.FACEBOOK) {
            return;
        }

        // do nothing if the Facebook token needs a refresh.
        if (is_session_expired) {
            return;
        }

        final CognitoTokenSyncRequest sync_request = new CognitoTokenSyncRequest(
                com.facebook.AccessToken.getCurrentAccessToken().getToken());

        network.makeRequest(sync_request);
    }

    /**
     * On Cognito success the token is saved before the connect exchange, which sends the device
     * token plus the Cognito access token; getConnectAuthorizationHeader later reads that saved
     * token.
     */
    private void performCognitoRequest(final IdentityProvider provider, final CognitoOauthRequest request, final AuthenticateCallback callback) {
        request.addCallback(new ModelRequest.Callback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken cognito_access_token) {
                cognito_access_token.saveCognitoToken();

                performAuthenticateRequest(provider, ConnectOauthRequest.authenticateRequest(Device.get().auth_token, cognito_access_token.access_token), callback);
            }

            @Override
            public void onFailure(Exception error) {
                checkEmailVerification(request.getUserEmail(), error, callback);
                onAuthenticationFailure(error, callback);
            }
        });

        network.makeRequest(request);
    }

    private void performAuthenticateRequest(final IdentityProvider provider, final NetworkRequest<AccessToken> req, final AuthenticateCallback callback) {
        req.addCallback(new ModelRequest.Callback<AccessToken>() {
            @Override
            public void onSuccess(AccessToken connect_access_token) {
                // The token and provider are saved before anyone is notified, so events, listeners
                // and callbacks that read AccessToken.getConnectToken or getIdentityProvider see
                // the new state.
                connect_access_token.saveConnectToken();

                provider.save();

                /*
                    Sync the Facebook token with the API after a Facebook login.
                 */
                if (provider == IdentityProvider.FACEBOOK) {
                    // Runs after provider.save() because syncFacebookAccessToken checks the stored
                    // provider.
                    syncFacebookAccessToken();
                }

                EventBus.getDefault().post(new NewAccessTokenEvent(connect_access_token.access_token));

                notifyAuthenticated();

                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Exception error) {
                onAuthenticationFailure(error, callback);
            }
        });

        network.makeRequest(req);
    }

    /**
     * Only a CognitoOauthErrorResponse of type EMAIL_VERIFICATION_REQUIRED posts
     * NeedVerifyEmailEvent; its context is the callback's activity, or null when there is no
     * callback.
     */
    private void checkEmailVerification(String email, Exception error, AuthenticateCallback callback) {
        if (error instanceof CognitoOauthErrorResponse) {
            final CognitoOauthErrorResponse cognitoError = (CognitoOauthErrorResponse) error;
            if (cognitoError.getErrorType() == CognitoOauthErrorResponse.Type.EMAIL_VERIFICATION_REQUIRED) {
                EventBus.getDefault().post(new NeedVerifyEmailEvent(callback != null ? callback.activity : null, email));
            }
        }

    }

    private void onAuthenticationFailure(Exception error, AuthenticateCallback callback) {
        // Queued listeners are told before the caller's callback.
        notifyAuthenticateFailure(error);

        if (callback != null) {
            callback.onFailure(error);
        }
    }

    public IdentityProvider getIdentityProvider() {
        return IdentityProvider.get();
    }

    public String getDebugString() {
        // Device token and connect token joined by a space; assumes both are stored.
        return Device.get().auth_token + " " + AccessToken.getConnectToken().access_token;
    }

    /**
     * Example: connect token abc, provider FACEBOOK and Cognito token xyz give ScoreConnect
     * access_token="abc", id_token="xyz"; for ANONYMOUS only the access_token part is built. Any
     * other provider, including none stored, adds id_token, and StringBuilder writes a missing
     * token as the text null.
     */
    public String getConnectAuthorizationHeader() {
        final StringBuilder header_builder = new StringBuilder()
                .append("ScoreConnect access_token=")
                .append("\"")
                .append(getAccessTokenString(AccessToken.getConnectToken()))
                .append("\"");

        if (getIdentityProvider() != IdentityProvider.ANONYMOUS) {
            header_builder.append(", ").append("id_token")
                    .append("=")
                    .append("\"")
                    .append(getAccessTokenString(AccessToken.getCognitoToken()))
                    .append("\"");
        }

        return header_builder.toString();
    }

    public String getCognitoAccessToken() {
        return getAccessTokenString(AccessToken.getCognitoToken());
    }

    /**
     * Null-safe read of a token's string.
     */
    private static String getAccessTokenString(final AccessToken access_token) {
        return access_token == null ? null : access_token.access_token;
    }

    /**
     * Parses the user id from the stored Cognito token with JwtUserId; returns null when no
     * non-empty token is stored.
     */
    public String getCognitoUserId() {
        final String cognito_access_token = getCognitoAccessToken();

        return cognito_access_token != null && !TextUtils.isEmpty(cognito_access_token) ?
                JwtUserId.parse(cognito_access_token) :
                null;
    }

    /**
     * Builds a new FacebookLoginHandler for each result, handing it the account manager from the
     * application graph, and forwards the activity result to it.
     */
    public void onFacebookActivityResult(Activity activity, int request_code, int result_code, Intent data, FacebookLoginHandler.Listener listener) {
        new FacebookLoginHandler(activity, network, ScoreApplication.getGraph().getAccountManager(), listener).onActivityResult(request_code, result_code, data);
    }

    /**
     * A null device is ignored; on success updateDevice stores the returned device.
     */
    public void registerPushToken(Device device) {
        if (device != null) {
            final DeviceRegistrationRequest request = getDeviceRegistrationRequest(device);

            network.makeRequest(request);
        }
    }

    /**
     * Same as the single-argument version, plus an X-Locale header carrying the given code.
     */
    public void registerPushToken(Device device, String apiLocaleCode) {
        if (device != null) {
            final DeviceRegistrationRequest request = getDeviceRegistrationRequest(device, apiLocaleCode);

            network.makeRequest(request);
        }
    }

    private DeviceRegistrationRequest getDeviceRegistrationRequest(Device device, String localeCode) {
        final DeviceRegistrationRequest request = getDeviceRegistrationRequest(device);
        request.addHeader("X-Locale", localeCode);
        return request;
    }

    /**
     * Logs the push token and builds the request; only a success handler is attached here.
     */
    private DeviceRegistrationRequest getDeviceRegistrationRequest(Device device) {
        ScoreLogger.i(LOG_TAG, "register device <" + device.push_token + ">");
        final DeviceRegistrationRequest request = new DeviceRegistrationRequest(device);

        request.addSuccess(new ModelRequest.Success<Device>() {
            @Override
            public void onSuccess(Device modelData) {
                updateDevice(modelData);
            }
        });

        return request;
    }

    /**
     * With a device token the connect exchange retries at once; otherwise a new device is fetched
     * and the retry waits for readiness.
     */
    public void retryAuthentication() {
        if (hasDeviceToken()) {
            retryConnectAuthentication();
        } else {
            fetchDeviceToken();

            onDeviceReady(new OnDeviceReadyListener() {
                @Override
                public void onReady(boolean is_session_expired) {
                    retryConnectAuthentication();
                }
            });
        }
    }

    /**
     * Without a stored Cognito token this falls back to an anonymous connect login; with one, the
     * stored token is exchanged again under the stored provider. No callback is passed, so only
     * queued listeners and bus events hear the outcome.
     */
    private void retryConnectAuthentication() {
        if (TextUtils.isEmpty(getCognitoAccessToken())) {
            performAuthenticateRequest(IdentityProvider.ANONYMOUS,
                    ConnectOauthRequest.newAnonymousAccountRequest(Device.get().auth_token), null);
        } else {
            performAuthenticateRequest(
                    getIdentityProvider(),
                    ConnectOauthRequest.authenticateRequest(Device.get().auth_token, getCognitoAccessToken()),
                    null);
        }
    }


    public interface OnDeviceReadyListener {
        /**
         * Receives the expiry flag computed by checkSessionExpiration.
         */
        public void onReady(boolean is_session_expired);
    }

    public interface AuthenticateListener {
        public void onAuthenticated(AccessToken connect_token);
        public void onFailure(Exception error);
    }

    public static abstract class AuthenticateCallback {
        /**
         * Read only by checkEmailVerification, which passes it on in NeedVerifyEmailEvent.
         */
        private Activity activity;

        public AuthenticateCallback(Activity activity) {
            this.activity = activity;
        }

        public abstract void onSuccess();
        public abstract void onFailure(Exception error);
    }

    /* BEGIN EVENTS */
    public static class NewAccessTokenEvent {
        /**
         * Posted after each successful connect login, carrying the new access token string.
         */
        public String access_token;

        public NewAccessTokenEvent(String access_token) {
            this.access_token = access_token;
        }

        /**
         * The onEvent signature a greenrobot EventBus subscriber implements for this event.
         */
        public static interface BusListener {
            public void onEvent(NewAccessTokenEvent event);
        }
    }

    /**
     * Posted by logout after the tokens and provider are cleared; carries no data.
     */
    public static class LogoutEvent {
        public static interface BusListener {
            public void onEvent(LogoutEvent event);
        }
    }

    public static class NeedVerifyEmailEvent {
        /**
         * The Activity from the failing call's AuthenticateCallback, possibly null; email is the
         * address taken from the request.
         */
        public Context context;
        public String email;

        public NeedVerifyEmailEvent(Context context, String email){
            this.context = context;
            this.email = email;
        }

        public static interface BusListener {
            public void onEvent(NeedVerifyEmailEvent event);
        }
    }

    public static class PreLogoutEvent {
        public IdentityProvider identity_provider;
        /**
         * Filled from the still-stored tokens before logout clears them; user_id holds the value
         * getUserId returns.
         */
        public String user_id, user_cognito_user_id;

        public PreLogoutEvent(IdentityProvider identity_provider, String user_id, String user_cognito_user_id) {
            this.identity_provider = identity_provider;
            this.user_id = user_id;
            this.user_cognito_user_id = user_cognito_user_id;
        }

        public static interface BusListener {
            public void onEvent(PreLogoutEvent event);
        }
    }
    /* END EVENTS */
}
