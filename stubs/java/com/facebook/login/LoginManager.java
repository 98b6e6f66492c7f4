/* Stand-in for the Facebook Android SDK (not served here): Facebook sign-in. There is no Facebook
 * service here, so a login never signs anyone in: it ends at once in the registered callback's
 * onError. */
package com.facebook.login;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {}

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Both ignore their arguments; the SDK opens its login screen instead.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn();
    }

    public void logOut() {
        // nobody is signed in with Facebook here
    }

    private void logIn() {
        if (callback != null) {
            callback.onError(new FacebookException("Facebook sign-in is not available."));
        }
    }
}
