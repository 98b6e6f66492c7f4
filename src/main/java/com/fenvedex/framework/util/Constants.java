/*
 * Fixes the app's build-wide settings: an API version string, a debug switch, and which app store
 * the build targets. The isX checks and the store name resource all read the single TARGET value.
 */
package com.fenvedex.framework.util;

import com.fenvedex.esports.R;

public class Constants {

    public static final String API_VERSION = "1.8.0";
    public static final boolean DEBUG = false;

    public static int getStoreNameId () {return TARGET.storeNameId;}

    /**
     * Fixed to GOOGLE, so isGoogle is the only check that returns true.
     */
    private static final Target TARGET = Target.GOOGLE;

    public static boolean isGoogle() {
        return TARGET == Target.GOOGLE;
    }

    public static boolean isBB10() {
        return TARGET == Target.BB10;
    }

    public static boolean isAmazon() {
        return TARGET == Target.AMAZON;
    }

    private enum Target {
        BB10(R.string.appstore_blackberry_store),
        GOOGLE(R.string.appstore_google_store),
        AMAZON(R.string.appstore_amazon_store),
        ;

        int storeNameId;

        Target(int Id) {
            storeNameId = Id;
        }
    }
}
