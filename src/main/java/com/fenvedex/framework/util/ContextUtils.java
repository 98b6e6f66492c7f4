/*
 * Finds the Activity behind a Context that may be wrapped in layers of ContextWrapper.
 */
package com.fenvedex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ContextUtils {

    public static Activity getActivityContext(Context context) {
        if(context instanceof Activity){
            return (Activity)context;
        }
        // Unwraps one base context per pass. It returns null once a context that is not a wrapper
        // is reached without meeting an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }
}
