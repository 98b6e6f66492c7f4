package com.fenvedex.esports.network;

import com.fenvedex.network.Server;

/**
 * The servers the app talks to. The base url is not fixed in the code: it is read, each time
 * it is asked for, from the system property {@link #SERVER_URL_PROPERTY}
 * (e.g. http://127.0.0.1:8080). Content, news, feed and connect requests all use it.
 */
public class ProductionServer extends Server {

    public static final String SERVER_URL_PROPERTY = "esports.server_url";

    private static final String URBAN_AIRSHIP_KEY = "YOUR_URBAN_AIRSHIP_PROD_KEY";
    private static final String URBAN_AIRSHIP_SECRET = "YOUR_URBAN_AIRSHIP_PROD_SECRET";
    private static final String CLIENT_AUTH_KEY = "YOUR_CLIENT_AUTH_KEY";
    private static final String CLIENT_AUTH_SECRET = "YOUR_CLIENT_AUTH_SECRET";
    private static final String MOPUB_INTERSTITIAL_AD_ID = "YOUR_MOPUB_INTERSTITIAL_AD_ID";
    private static final String MOPUB_NATIVE_AD_ID = "YOUR_MOPUB_NATIVE_AD_ID";

    public static String getUrbanAirshipKey() {
        return URBAN_AIRSHIP_KEY;
    }

    public static String getUrbanAirshipSecret() {
        return URBAN_AIRSHIP_SECRET;
    }

    protected String getBaseUrl() {
        // Read on every call, so changing the system property redirects the next request. The
        // result is null if the property is unset.
        return System.getProperty(SERVER_URL_PROPERTY);
    }

    /**
     * Content, news, feed and connect all share one base url.
     */
    @Override
    public String getServerUrl() {
        return getBaseUrl();
    }

    @Override
    public String getNewsServerUrl() {
        return getBaseUrl();
    }

    @Override
    public String getFeedServerUrl() {
        return getBaseUrl();
    }

    @Override
    public String getConnectServerUrl() {
        return getBaseUrl();
    }

    @Override
    public String getMoPubInterstitialAdId() {
        return MOPUB_INTERSTITIAL_AD_ID;
    }

    @Override
    public String getMoPubNativeAdId() {
        return MOPUB_NATIVE_AD_ID;
    }

    @Override
    public String getClientAuthKey() {
        return CLIENT_AUTH_KEY;
    }

    @Override
    public String getClientAuthSecret() {
        return CLIENT_AUTH_SECRET;
    }
}
