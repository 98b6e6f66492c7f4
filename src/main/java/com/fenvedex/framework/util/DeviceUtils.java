/*
 * Answers device questions from Build fields, the screen configuration and the package manager:
 * whether the app runs on an emulator, whether the screen counts as a tablet, and whether a given
 * package is installed.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

public class DeviceUtils {

    public static boolean isSimulator() {
        return Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || "generic".equals(Build.BRAND.toLowerCase());
    }

    public static boolean isTabletDevice(Context context) {
        // Masked size 4 is the extra-large screen class, and only that class can count as a
        // tablet.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);

        if (xlarge) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // Only these densities qualify, so an extra-large screen at any other density, xxhigh
            // for example, returns false.
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM || metrics.densityDpi == DisplayMetrics.DENSITY_TV || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
