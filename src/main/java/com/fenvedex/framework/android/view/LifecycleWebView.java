/*
 * Lets callers pause and resume the web view through one pair of methods on any API level. Below
 * Honeycomb, the superclass's no-argument onPause or onResume is looked up and called by
 * reflection; on newer levels it is called directly. Reflection exceptions are logged and printed,
 * not rethrown.
 */
package com.fenvedex.framework.android.view;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.fenvedex.util.ScoreLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LifecycleWebView extends WebView {

    public LifecycleWebView(Context context) {
        super(context);
    }

    public void onPauseReflect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            invokeMethod("onPause");
        } else {
            super.onPause();
        }
    }

    public void onResumeReflect() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            invokeMethod("onResume");
        } else {
            super.onResume();
        }
    }

    private void invokeMethod(String methodName) {
        try {
            // A null parameter-type array finds the no-argument overload declared on the runtime
            // class's direct superclass.
            Method method = getClass().getSuperclass()
                    .getDeclaredMethod(methodName, ( Class<?>[] ) null);

            // setAccessible lets the invoke go through even if the method found is not public.
            method.setAccessible(true);
            method.invoke(this);
        } catch (NoSuchMethodException e) {
            unhandledException(e);
        } catch (InvocationTargetException e) {
            unhandledException(e);
        } catch (IllegalAccessException e) {
            unhandledException(e);
        }
    }

    /**
     * Logs only the localized message and prints the stack trace, so the caught exception goes no
     * further than here.
     */
    private static void unhandledException(Exception e) {
        ScoreLogger.e("UnhandledException", e.getLocalizedMessage());
        e.printStackTrace();
    }
}
