/*
 * Answers whether the host that started a Volley image load can still take the result.
 * VolleyImageRequest checks isAlive in each callback before it touches the listener or view.
 */
package com.fenvedex.network.image.volley;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;

public abstract class VolleyImageRequestContext {

    /**
     * An application context does not go away with a screen, so results are always delivered.
     */
    static VolleyImageRequestContext forContext(Context context) {
        return new VolleyImageRequestContext() {
            @Override
            boolean isAlive() {
                return true;
            }
        };
    }

    static VolleyImageRequestContext forFragment(final Fragment fragment) {
        return new VolleyImageRequestContext() {
            @Override
            public boolean isAlive() {
                // A null fragment counts as not alive, and a fragment counts as alive only while
                // it is added.
                return fragment != null && fragment.isAdded();
            }
        };
    }

    /**
     * The anonymous class keeps a reference to the activity for as long as the request context
     * lives.
     */
    static VolleyImageRequestContext forActivity(final Activity activity) {
        return new VolleyImageRequestContext() {
            @SuppressLint("NewApi")
            @Override
            boolean isAlive() {
                // If the build version is less than 17 this check will return true
                return Build.VERSION.SDK_INT < 17 || !activity.isDestroyed();
            }
        };
    }

    abstract boolean isAlive();
}
