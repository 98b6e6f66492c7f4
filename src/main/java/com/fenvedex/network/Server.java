/*
 * Abstract holder of per-environment endpoints and keys. getServer lazily creates one shared
 * instance, production or staging depending on isProd. The constructor captures geolocation state
 * once, so the country code is fixed at the first getServer call. It also reports the active
 * network type and looks up MoPub ad unit ids in the public moPubAdUnitID map.
 */
package com.fenvedex.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.ProductionServer;
import com.fenvedex.esports.network.StagingServer;
import com.fenvedex.framework.util.Constants;
import com.fenvedex.framework.util.GeoLocationUtils;
import com.fenvedex.util.ScoreLogger;

import java.util.HashMap;
import java.util.Map;

public abstract class Server
{
    private static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    // HockeyApp app ids: placeholders in the form the SDK checks (32 hex digits); put the app's own ids here
    private static final String HOCKEY_APP_DEV_KEY = "00000000000000000000000000000000";
    private static final String HOCKEY_APP_PROD_KEY = "00000000000000000000000000000000";
    private static final String AMAZON_AD_KEY = "YOUR_AMAZON_AD_KEY";
    private static final String APPTIMIZE_APP_KEY = "YOUR_APPTIMIZE_APP_KEY";

    private static Server Instance = null;

    public Map<String, String> moPubAdUnitID = new HashMap<String, String>();

    public abstract String getServerUrl();

    public abstract String getNewsServerUrl();

    public abstract String getFeedServerUrl();

    public abstract String getConnectServerUrl();

    public abstract String getMoPubInterstitialAdId();

    public abstract String getMoPubNativeAdId();

    public abstract String getClientAuthKey();

    public abstract String getClientAuthSecret();

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized Server getServer()
    {
        if (Instance == null)
            Instance = isProd() ? new ProductionServer() : new StagingServer();

        return Instance;
    }

    public static boolean isProd()
    {
        // Always true, so getServer builds a ProductionServer and getHockeyAppId returns the
        // production key.
        return true;
    }

    String latitude;
    String longitude;
    String country_code;
    boolean simulating_location;

    protected Server()
    {
        // Initialize geo-override values
        updateGeoLocation();
    }

    private void updateGeoLocation()
    {
        // geo_override is fixed to "detected", so the first branch runs; the other branch parses
        // "lat,lng;cc", e.g. "43.6,-79.4;CA" gives country "CA", latitude "43.6" and longitude
        // "-79.4".
        String geo_override = "detected";
        if ("detected".equalsIgnoreCase(geo_override))
        {
            simulating_location = false;
            longitude = null;
            latitude = null;
            // Read once, at construction: this is the geocoded code if geocoding has already
            // finished, otherwise the telephony network country, and later updates are not picked
            // up.
            country_code = GeoLocationUtils.getCountryCode();
        }
        else
        {
            simulating_location = true;
            String[] location_country = geo_override.split(";");
            country_code = location_country[1];
            String[] latitude_longitude = location_country[0].split(",");
            latitude = latitude_longitude[0];
            longitude = latitude_longitude[1];
        }
    }

    public String getCountryCode()
    {
        return country_code;
    }

    public String getLatitude()
    {
        // Null unless a simulated location was parsed in updateGeoLocation; the same holds for
        // getLongitude.
        return latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public String getNetworkConnectionType()
    {
        ConnectivityManager cm = (ConnectivityManager) ScoreApplication.Get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which ends in "N/A".
        NetworkInfo currentNetwork = cm.getActiveNetworkInfo();
        if(currentNetwork != null && currentNetwork.isConnected())
        {
            switch(currentNetwork.getType())
            {
                case ConnectivityManager.TYPE_BLUETOOTH:
                    return "Bluetooth";
                // Breaks out of the switch, so a dummy network reports "N/A", as does any type not
                // listed here.
                case ConnectivityManager.TYPE_DUMMY:
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    return "Ethernet";
                case ConnectivityManager.TYPE_MOBILE:
                    return "Mobile";
                case ConnectivityManager.TYPE_MOBILE_DUN:
                    return "Mobile DUN";
                case ConnectivityManager.TYPE_MOBILE_HIPRI:
                    return "Mobile HIPRI";
                case ConnectivityManager.TYPE_MOBILE_MMS:
                    return "Mobile MMS";
                case ConnectivityManager.TYPE_MOBILE_SUPL:
                    return "Mobile SUPL";
                case ConnectivityManager.TYPE_WIFI:
                    return "Wifi";
                case ConnectivityManager.TYPE_WIMAX:
                    return "Wimax";
            }
        }
        return "N/A";
    }

    public String getMoPubAdId(String context)
    {
        // Throws before any lookup when Constants.isBB10() is true.
        if (Constants.isBB10()) throw new RuntimeException("BB10 not supported");
        ScoreLogger.d("Server", "using MoPubAdId for " + context);
        // Returns null for a context that has no entry in the map.
        return moPubAdUnitID.get(context);
    }

    public String getFacebookApiId()
    {
        return FACEBOOK_APP_ID;
    }

    public String getApptimizeAppKey()
    {
        return APPTIMIZE_APP_KEY;
    }

    public static String getHockeyAppId()
    {
        return isProd() ? HOCKEY_APP_PROD_KEY : HOCKEY_APP_DEV_KEY;
    }

    public String getAmazonAdKey()
    {
        // Both branches return the same key, so the result does not depend on isProd.
        return isProd() ? AMAZON_AD_KEY : AMAZON_AD_KEY;
    }
}
