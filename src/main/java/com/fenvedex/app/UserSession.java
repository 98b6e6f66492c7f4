/*
 * Tracks whether any activity of the app is on screen and posts START or END on the default
 * EventBus when that changes. startMonitor() hooks lifecycle callbacks that count started
 * activities; the count going from 0 to 1 opens a session, and going from 1 to 0 closes it unless
 * the stopping activity is being recreated for a configuration change.
 */
package com.fenvedex.app;

import android.app.Activity;
import android.app.Application;

import com.fenvedex.util.AbstractActivityLifecycleCallbacks;
import com.fenvedex.util.ScoreLogger;

import de.greenrobot.event.EventBus;

public class UserSession {

    public static enum UserSessionEvent {
        START,
        END
    }

    private static final String LOG_TAG = UserSession.class.getSimpleName();
    /**
     * Number of activities started but not yet stopped.
     */
    private int visible;
    private boolean isOpened;
    private boolean isRegistered;

    private final Application app;

    public UserSession(Application app) {
        this.app = app;
        isRegistered = false;
    }

    /**
     * Synchronized and guarded by isRegistered, so repeated calls register the callbacks only
     * once.
     */
    synchronized public void startMonitor() {
        if (!isRegistered) {
            app.registerActivityLifecycleCallbacks(lifecycle_callback);
            isRegistered = true;
        }
    }

    private final Application.ActivityLifecycleCallbacks lifecycle_callback = new AbstractActivityLifecycleCallbacks() {


        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment compares the old count, so only the first visible activity begins a
            // session.
            if (visible++ == 0) {
                beginSession();
            }

            logState();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--visible == 0) {
                // Only post the end session if this isn't a configuration change
                // that being deleting and recreating the activity.
                if (activity.getChangingConfigurations() == 0) {
                    endSession();
                }
            }

            logState();
        }
    };

    /**
     * isOpened keeps START from being posted twice: after a configuration change has left the
     * session open, the recreated activity's start reaches here with isOpened still true and posts
     * nothing.
     */
    private void beginSession() {
        if (!isOpened) {
            isOpened = true;
            ScoreLogger.i(LOG_TAG, getAppName() + " - Begin UserSession");
            EventBus.getDefault().post(UserSessionEvent.START);
        }
    }

    private void endSession() {
        if(isOpened) {
            isOpened = false;
            ScoreLogger.i(LOG_TAG, getAppName() + " - End Session");
            EventBus.getDefault().post(UserSessionEvent.END);
        }
    }

    private String getAppName() {
        int stringId = app.getApplicationInfo().labelRes;
        return app.getString(stringId);
    }

    private void logState() {
        ScoreLogger.d(LOG_TAG, getAppName() + " Visible Activities=" + visible);
    }
}
