/*
 * Keeps process-wide location state in static fields: the last coordinates as strings, a decoded
 * country/region/city string and a country code. initGeolocationTracking first restores the saved
 * values from preferences, then starts a background thread. That thread reads the network
 * provider's last known fix, marks tracking as initialized, notifies analytics, and
 * reverse-geocodes the fix, writing the results back to the fields and to preferences.
 * getCountryCode prefers the geocoded code and otherwise falls back to the network country
 * reported by telephony.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.util.PrefManager;
import com.fenvedex.util.ScoreLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoLocationUtils
{
    /**
     * Both coordinates start as "0", the same values loadLastLocation gets from its "0,0"
     * preference default.
     */
    private static String _saved_latitude = "0";
    private static String _saved_longitude = "0";
    private static String _decoded_location = "";
    private static String _country_code = "";
    /**
     * Stays null until the background thread runs, and remains null when the provider has no last
     * known fix.
     */
    private static Location coordinates;
    private static boolean _geolocation_initialized = false;

    private static final String LOG_TAG = GeoLocationUtils.class.getSimpleName();

    public static String getCountryCode()
    {
        // Returns an empty string when there is neither a geocoded code nor a network country.
        String toReturn = "";
        if (!TextUtils.isEmpty(_country_code))
        {
            toReturn = _country_code;
        }
        else
        {
            Context context = ScoreApplication.Get();
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String tm_cc = tm.getNetworkCountryIso();
            if (tm_cc != null)
            {
                toReturn = tm_cc;
            }
        }
        return toReturn;
    }

    public static void initGeolocationTracking()
    {
        // Runs synchronously before the thread starts, so the getters return the persisted values
        // while the lookup is pending; the thread may overwrite them later.
        loadLastLocation();
        GeolocationRunnable r = new GeolocationRunnable();
        Thread t = new Thread(r);
        t.start();
    }

    private static void loadLastLocation()
    {
        String pref_value = PrefManager.getString("location_value", "0,0");
        // The stored value must contain a comma, e.g. "43.65,-79.38" gives latitude "43.65" and
        // longitude "-79.38"; the default "0,0" gives "0" and "0".
        String array[] = pref_value.split(",");
        _saved_latitude = array[0];
        _saved_longitude = array[1];
        _decoded_location = PrefManager.getString("location_decoded_value", "");
    }

    private static void saveLastLocation(String decodedLocation, Location coord)
    {
        // Written as latitude + "," + longitude, the format loadLastLocation splits on the next
        // start.
        PrefManager.save("location_value", coord.getLatitude() + "," + coord.getLongitude());
        PrefManager.save("location_decoded_value", decodedLocation);
    }

    public static String getLastLocationDecodedValue()
    {
        return _decoded_location;
    }

    public static Location getLocation()
    {
        return coordinates;
    }

    public static String getSavedLatitude()
    {
        return _saved_latitude;
    }

    public static String geSavedtLongitude()
    {
        return _saved_longitude;
    }

    public static boolean isInitialized()
    {
        return _geolocation_initialized;
    }

    /**
     * Runs once, on the thread started by initGeolocationTracking; every result is written into
     * the enclosing class's static fields.
     */
    static class GeolocationRunnable implements Runnable
    {
        @Override
        public void run()
        {
            LocationManager locationManager = (LocationManager) ScoreApplication.Get().getSystemService(Context.LOCATION_SERVICE);

            // Guard against a missing location service.
            if(locationManager == null)
            {
                ScoreLogger.e(LOG_TAG, "locationManager is null");
                return;
            }

            // getLastKnownLocation returns a cached fix without requesting a new one, so it can be
            // null.
            coordinates = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

            // Without a fix, the saved strings keep the values loaded from preferences.
            if(coordinates != null)
            {
                _saved_latitude = String.valueOf(coordinates.getLatitude());
                _saved_longitude = String.valueOf(coordinates.getLongitude());
            }

            ScoreLogger.i(LOG_TAG, "geolocation initialized.");
            // The flag is set and analytics notified before geocoding, so isInitialized turns true
            // even when the lookup fails or finds nothing.
            _geolocation_initialized = true;
            ScoreAnalytics.onGeolocationReady();

            Geocoder geoCoder;
            try
            {
                geoCoder = new Geocoder(ScoreApplication.Get(), Locale.getDefault());

                if(coordinates != null && geoCoder != null)
                {
                    // Blocking reverse lookup asking for at most one address; it runs on this
                    // background thread.
                    List<Address> matches = geoCoder.getFromLocation(coordinates.getLatitude(), coordinates.getLongitude(), 1);
                    if(matches != null && matches.size() > 0)
                    {
                        Address address = matches.get(0);

                        _country_code = address.getCountryCode();

                        // The result starts with a comma, e.g.
                        // ",country:CA,region:Ontario,city:Toronto"; a missing address part is
                        // appended as "null".
                        StringBuffer sbAddress = new StringBuffer()
                                .append(",")
                                .append("country:")
                                .append(address.getCountryCode())
                                .append(",")
                                .append("region:")
                                .append(address.getAdminArea())
                                .append(",")
                                .append("city:")
                                .append(address.getLocality());
                        _decoded_location = sbAddress.toString();
                        saveLastLocation(sbAddress.toString(), coordinates);
                    }
                }
                else if(coordinates != null)
                {
                    saveLastLocation(_decoded_location, coordinates);
                }
                else
                {
                    ScoreLogger.e(LOG_TAG, "coordinate or geocoder is null");
                }
            }
            catch(IOException e)
            {
                // The fix and the initialized flag are already set at this point; only the decoded
                // string and the saved preferences keep their earlier values.
                ScoreLogger.e(LOG_TAG, e.getMessage());
            }
        }
    }

}
