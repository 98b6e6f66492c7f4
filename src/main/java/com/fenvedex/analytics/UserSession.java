/*
 * Turns activity lifecycle events into app-level sessions: a count of started activities opens a
 * session when it rises from zero and closes it when it falls to zero outside a configuration
 * change. Opening starts the analytics session and registers the push channel id with
 * Authenticator, and the isOpened flag keeps begin and end from running twice. Resume and pause
 * forward foreground state to comScore.
 */
package com.fenvedex.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.comscore.analytics.comScore;
import com.fenvedex.network.Authenticator;
import com.urbanairship.UAirship;

public class UserSession {
    private final static String LOG_TAG = UserSession.class.getSimpleName();
    /**
     * Number of started but not yet stopped activities.
     */
    private int visible = 0;
    private Application app;
    private boolean isOpened;

    public UserSession(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment, so only the start that takes the count from 0 to 1 begins a
                // session.
                if (visible++ == 0) {
                    beginSession();
                }
                logState();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                comScore.onEnterForeground();
            }

            @Override
            public void onActivityPaused(final Activity activity) {
                comScore.onExitForeground();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // configuration changes restart activities without ending the session
                if (--visible == 0 && activity.getChangingConfigurations() == 0) {
                    // When a rotating activity drops the count to zero the session stays open; the
                    // recreated activity's start then calls beginSession, which the isOpened guard
                    // turns into a no-op.
                    endSession();
                }
                logState();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public void beginSession() {
        if (!isOpened) {
            isOpened = true;
            Log.w(LOG_TAG, getAppName() + " - Begin UserSession");
            KontagentSession.startSession();
            Authenticator.Get().registerPushToken(UAirship.shared().getPushManager().getChannelId());
        }
    }

    public void endSession() {
        if (isOpened) {
            isOpened = false;
            KontagentSession.stopSession();
            Log.i(LOG_TAG, getAppName() + " - End Session");
        }
    }

    private String getAppName() {
        int stringId = app.getApplicationInfo().labelRes;
        return app.getString(stringId);
    }

    private void logState() {
        Log.d(LOG_TAG, getAppName() + "[Activities], Visible=" + visible);
    }
}
