/*
 * Helpers that report the display's full pixel size and test the device API level. The no-argument
 * form uses the application context from ProjectParameters.
 */
package com.fenvedex.tracker.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.fenvedex.app.ProjectParameters;

public class UiUtils {

    public static Point getPhysicalDisplaySize(){
        return getPhysicalDisplaySize(ProjectParameters.getInstance().getApplication());
    }

    /**
     * getRealSize/getRawWidth/getRawHeight report the physical display size
     * rather than the size available to the application.
     */
    @TargetApi(17)
    public static Point getPhysicalDisplaySize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Point size = new Point();

        // From API 17 the public getRealSize is used, and older releases fall back to reflection
        // on the raw-size getters.
        if(hasApiLevel(17)){
            display.getRealSize(size);
        } else {
            try {
                int rawX = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                int rawY = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                size.set(rawX, rawY);
            } catch (Exception ignored) {}
        }

        return size;
    }

    public static boolean hasApiLevel(int minVersion) {
        // Example: on API 16, hasApiLevel(17) returns false.
        return Build.VERSION.SDK_INT >= minVersion;
    }

}
