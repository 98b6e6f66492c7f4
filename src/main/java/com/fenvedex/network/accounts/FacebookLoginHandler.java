package com.fenvedex.network.accounts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fenvedex.R;
import com.fenvedex.network.Network;
import com.fenvedex.util.ScoreLogger;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles logging in with Facebook in a unified, targeted manner. This class is responsible for
 * instantiating a {@link CallbackManager} for receiving Facebook-related
 * {@link android.app.Activity#onActivityResult(int, int, Intent)} events and translating them into
 * their appropriate events on the listener. The consumer is responsible for passing
 * {@link android.app.Activity#onActivityResult(int, int, Intent)} or
 * {@link Fragment#onActivityResult(int, int, Intent)} on to {@link #onActivityResult(int, int, Intent)}.
 */
public class FacebookLoginHandler {

    /**
     * Listener interface for communicating the success of the Facebook login procedure.
     */
    public interface Listener {

        /**
         * Called when the login with Facebook and the account authentication succeeded.
         */
        void onSuccess();

        /**
         * Called when any step of the login failed.
         */
        void onError(Exception e);

        /**
         * Called when the user canceled the Facebook login.
         */
        void onCancel();
    }

    private static final String PERMISSION_PUBLIC_PROFILE = "public_profile";
    private static final String PERMISSION_EMAIL = "email";
    private static final String PERMISSION_USER_LIKES = "user_likes";

    /**
     * user_likes is requested but not in REQUIRED_PERMISSIONS, so declining it never blocks login;
     * only email and public_profile do.
     */
    private static final List<String> REQUESTED_PERMISSIONS = Arrays.asList(
            PERMISSION_PUBLIC_PROFILE,
            PERMISSION_EMAIL,
            PERMISSION_USER_LIKES
    );

    private static final String LOG_TAG = FacebookLoginHandler.class.getSimpleName();
    /**
     * Permissions whose refusal fails the login. The set is filled once in the static block and
     * only read afterwards.
     */
    private static final Set<String> REQUIRED_PERMISSIONS = new HashSet<>();
    static {
        REQUIRED_PERMISSIONS.add(PERMISSION_EMAIL);
        REQUIRED_PERMISSIONS.add(PERMISSION_PUBLIC_PROFILE);
    }

    private final Listener listener;
    private final Target target;

    private final AccountManager account_manager;
    private final Network network;

    private final CallbackManager callback_manager;

    /**
     * A field initializer, so it is assigned before the constructor body runs and is never null
     * when registered below.
     */
    private final FacebookCallback<LoginResult> facebook_callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            onFacebookLogin(result);
        }

        @Override
        public void onCancel() {
            ScoreLogger.d(LOG_TAG, "Canceled login with Facebook.");
            listener.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            ScoreLogger.d(LOG_TAG, "Failed to login with Facebook.", error);
            listener.onError(error);
        }
    };

    /**
     * Builds a new instance of the Facebook login handler for use within an {@link Activity}
     * context.
     *
     * @param activity The activity to associate the login to.
     * @param account_manager The handler to the {@link Network} library's
     *                        {@link AccountManager} class.
     * @param network The {@link Network} configuration identifier.
     * @param listener The listener to report callback events to.
     */
    public FacebookLoginHandler(Activity activity, Network network, AccountManager account_manager, Listener listener) {
        this(new ActivityTarget(activity), network, account_manager, listener);
    }

    /**
     * Builds a new instance of the Facebook login handler for use within a {@link Fragment}
     * context.
     *
     * @param fragment The fragment to associate the login to.
     * @param account_manager The handler to the {@link Network} library's
     *                        {@link AccountManager} class.
     * @param network The {@link Network} configuration identifier.
     * @param listener The listener to report callback events to.
     */
    public FacebookLoginHandler(Fragment fragment, Network network, AccountManager account_manager, Listener listener) {
        this(new FragmentTarget(fragment), network, account_manager, listener);
    }

    private FacebookLoginHandler(Target target, Network network, AccountManager account_manager, Listener listener) {
        this.target = target;
        this.network = network;
        this.account_manager = account_manager;
        this.listener = listener;

        // Each handler owns its own CallbackManager. Results reach facebook_callback only through
        // this handler's onActivityResult.
        callback_manager = CallbackManager.Factory.create();

        // Registration happens once per instance. A retry through login() or the permission dialog
        // reports through the same callback.
        LoginManager.getInstance().registerCallback(callback_manager, facebook_callback);
    }

    /**
     * Starts the Facebook login flow, requesting the read permissions this handler needs.
     */
    public void login() {
        // Delegating to the Target lets LoginManager start from the Activity or the Fragment. The
        // result then comes back to that component's onActivityResult.
        target.performLogin();
    }

    /**
     * Offloads the method {@link android.app.Activity#onActivityResult(int, int, Intent)} to the
     * {@link CallbackManager} to communicate the associated callbacks to the
     * {@link FacebookCallback}.
     *
     * @see {@link CallbackManager#onActivityResult(int, int, Intent)}
     *
     * @return The value of {@link CallbackManager#onActivityResult(int, int, Intent)}.
     */
    @SuppressLint("DefaultLocale")
    public boolean onActivityResult(int request_code, int result_code, Intent data) {
        // The format uses the default locale for %d, which the DefaultLocale suppression accepts.
        ScoreLogger.d(LOG_TAG, String.format("onActivityResult: request code %1$d, result code %2$d.",
                request_code, result_code));

        // Callers can use the return value to tell whether this result was handled here.
        return callback_manager.onActivityResult(request_code, result_code, data);
    }

    /**
     * Checks run in order: token present and unexpired, then required permissions, then the Graph
     * call. Each failure ends in exactly one listener.onError.
     */
    private void onFacebookLogin(LoginResult result) {
        final AccessToken facebook_token = result.getAccessToken();

        // Check if required permissions are granted.
        if (facebook_token == null || facebook_token.isExpired()) {
            ScoreLogger.e(LOG_TAG, "Failed to login with Facebook. Invalid or out of date access token.");

            listener.onError(new RuntimeException("Unexpected Facebook session state."));
        } else {

            // Copied into a new set because retainAll mutates its receiver, and the token's own
            // set must stay untouched. Example: declined {user_likes, email} gives {email}, which
            // fails; declined {user_likes} gives {}, which proceeds.
            Set<String> declined_permissions = new HashSet<>(facebook_token.getDeclinedPermissions());
            declined_permissions.retainAll(REQUIRED_PERMISSIONS);

            if (!declined_permissions.isEmpty()) {
                // The dialog is shown and onError is still reported. If the user accepts the
                // retry, the listener can later receive onSuccess after that error.
                showPermissionDialog();

                ScoreLogger.e(LOG_TAG, "Missing required permissions: " + declined_permissions.toString());

                listener.onError(new Exception("Missing required permissions"));
            } else {
                performGraphRequest(facebook_token);
            }
        }
    }

    private void performGraphRequest(AccessToken facebook_token) {
        // Create a callback for the graph request.
        GraphRequest.Callback graph_callback = new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                // Runs when the async "/me" request completes. A non-null error skips the account
                // step entirely.
                FacebookRequestError error = response.getError();

                if (error != null) {
                    ScoreLogger.e(LOG_TAG, "Failed to login with Facebook.", error.getException());

                    listener.onError(error.getException());
                } else {
                    try {
                        // Login with The Score.
                        JSONObject response_values = response.getJSONObject();

                        // getString throws JSONException if "email" or "token_for_business" is
                        // absent, for example when the email was not shared. That case is reported
                        // through the catch below.
                        account_manager.authenticateFacebook(network,
                                response_values.getString("email"),
                                response_values.getString("token_for_business"),
                                new AccountManager.Callback() {
                                    @Override
                                    public void onSuccess(AccountManager.TokenContainer token) {
                                        ScoreLogger.d(LOG_TAG, "Successfully logged in with Facebook.");

                                        listener.onSuccess();
                                    }

                                    @Override
                                    public void onFailure(Exception error) {
                                        ScoreLogger.e(LOG_TAG, "Failed to login with Facebook.", error);

                                        listener.onError(error);
                                    }
                                });
                    } catch (JSONException e) {
                        ScoreLogger.e(LOG_TAG, "Failed to login with Facebook.", e);

                        listener.onError(e);
                    }
                }
            }
        };

        // Perform the graph request to "/me" to get the user's email and token_for_business.
        Bundle request_params = new Bundle();

        // Comma-separated field list. The names must match the keys read in the callback.
        request_params.putString("fields", "email, token_for_business");

        GraphRequest me_request = new GraphRequest(facebook_token, "/me", request_params,
                HttpMethod.GET, graph_callback);

        // Returns immediately. The outcome arrives only through graph_callback.
        me_request.executeAsync();
    }

    /**
     * Positive restarts the same login with the full permission list. Negative only dismisses,
     * since the error has already been reported.
     */
    private void showPermissionDialog() {
        DialogInterface.OnClickListener positive_callback = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                target.performLogin();
            }
        };

        new AlertDialog.Builder(target.getActivity())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.facebook_add_permission_button, positive_callback)
                .setMessage(R.string.facebook_add_permission_email)
                .show();
    }

    /**
     * Hides whether login runs from an Activity or a Fragment. It also supplies the Activity used
     * for the permission dialog.
     */
    private interface Target {

        void performLogin();

        Activity getActivity();
    }

    private static class ActivityTarget implements Target {

        private final Activity activity;

        public ActivityTarget(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void performLogin() {
            LoginManager.getInstance().logInWithReadPermissions(activity, REQUESTED_PERMISSIONS);
        }

        @Override
        public Activity getActivity() {
            return activity;
        }
    }

    private static class FragmentTarget implements Target {

        private final Fragment fragment;

        public FragmentTarget(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void performLogin() {
            LoginManager.getInstance().logInWithReadPermissions(fragment, REQUESTED_PERMISSIONS);
        }

        @Override
        public Activity getActivity() {
            // The Fragment's host Activity is used as the dialog context.
            return fragment.getActivity();
        }
    }
}
