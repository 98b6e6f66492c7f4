package com.fenvedex.esports.network;

/**
 * The staging servers; same base url setting as {@link ProductionServer}, development push keys.
 */
public class StagingServer extends ProductionServer {

    private static final String URBAN_AIRSHIP_KEY = "YOUR_URBAN_AIRSHIP_DEV_KEY";
    private static final String URBAN_AIRSHIP_SECRET = "YOUR_URBAN_AIRSHIP_DEV_SECRET";

    /**
     * These are static methods, so they hide ProductionServer's instead of overriding them. The
     * development keys come back only from calls made through StagingServer itself.
     */
    public static String getUrbanAirshipKey() {
        return URBAN_AIRSHIP_KEY;
    }

    public static String getUrbanAirshipSecret() {
        return URBAN_AIRSHIP_SECRET;
    }
}
