/*
 * Keeps the device's coarse location and country code. The constructor restores the last saved
 * values from shared preferences. checkPermission either reads the location at once or asks for
 * permission, and the activity must pass the result to handlePermissionGrants. detectLocation
 * updates latitude and longitude on the calling thread. It then reverse-geocodes on an AsyncTask,
 * which sets the country code and the encoded location and saves "lat,long;country" back to
 * preferences. The public fields are shared state that the background task writes while other code
 * may be reading it.
 */
package com.fenvedex.framework.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.util.ScoreLogger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GeoLocation {

    private static final String LOG_TAG = GeoLocation.class.getSimpleName();
    private static final String DECODED_LOCATION_KEY = "location_decoded_value";
    private static final String LOCATION_KEY = "location_value";
    /**
     * The request code passed to requestPermissions; handlePermissionGrants only acts on results
     * that carry this value.
     */
    private static final int ACCESS_COURSE_LOCATION_PERMISSION = 1;

    private final Context appContext;
    private final SharedPreferences sharedPrefs;
    private final ScoreAnalytics scoreAnalytics;
    public String latitude;
    public String longitude;
    public Location location;
    public String country_code;
    public String encoded_location;

    public GeoLocation(Context appContext, SharedPreferences sharedPrefs, ScoreAnalytics scoreAnalytics) {
        this.sharedPrefs = sharedPrefs;
        this.appContext = appContext;
        this.scoreAnalytics = scoreAnalytics;

        // Stays null until a reverse geocode has succeeded at least once.
        this.encoded_location = sharedPrefs.getString(DECODED_LOCATION_KEY, null);

        String lat_long = sharedPrefs.getString(LOCATION_KEY, "0,0;");
        // Splitting on comma or semicolon drops trailing empty tokens. The default "0,0;" gives
        // two tokens and an empty country code, while "43.6,-79.4;CA" gives three.
        String[] lat_long_tokens = lat_long.split("[,;]");

        this.latitude = lat_long_tokens[0];
        this.longitude = lat_long_tokens[1];
        this.country_code = lat_long_tokens.length == 3 ? lat_long_tokens[2] : "";

        ScoreLogger.d("Construct ", this.toString());
    }

    public void checkPermission(Activity hostActivity) {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

        if (ContextCompat.checkSelfPermission(hostActivity, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            detectLocation();
        } else {
            ActivityCompat.requestPermissions(hostActivity, permissions, ACCESS_COURSE_LOCATION_PERMISSION);
        }
    }

    public void handlePermissionGrants(Activity hostActivity, final int requestCode, final String permissions[],
                                   final int[] grantResults) {
        // Empty arrays carry no decision, so nothing is done.
        if ((grantResults.length == 0) || (permissions.length == 0)) {
            return;
        }
        // Results with any other request code are ignored.
        switch (requestCode) {
            case ACCESS_COURSE_LOCATION_PERMISSION: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ScoreLogger.i("Permissions", "Permission Granted: " + permissions[0]);
                    detectLocation();
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ScoreLogger.w("Permissions", "User Denied : " + permissions[0]);
                }
            }
        }
    }

    private void detectLocation() {

        LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager == null) {
            ScoreLogger.e(LOG_TAG, "locationManager is null");
            return;
        }

        // If this throws, location keeps whatever value an earlier call left, possibly null, and
        // the null check below decides whether to go on.
        try {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException se) {
            ScoreLogger.e("Permissions", "Location M_Permission failed to be granted.");
        }

        if (location == null) {
            ScoreLogger.w(LOG_TAG, "No last known location.");
            return;
        }

        // Set before the background task starts, so these fields are current even if geocoding
        // fails.
        this.latitude = String.valueOf(location.getLatitude());
        this.longitude = String.valueOf(location.getLongitude());

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                detectCountryCode();
                // Uses the same "lat,long;country" layout the constructor parses.
                String val = latitude + "," + longitude + ";" + country_code;
                sharedPrefs.edit().putString(LOCATION_KEY, val).apply();
                return null;
            }
        }.execute();
    }

    private void detectCountryCode()
    {
        Geocoder geoCoder = new Geocoder(appContext, Locale.getDefault());
        try {
            // Asks for at most one address, and only the first one is used.
            List<Address> addresses = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);

            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                this.country_code = address.getCountryCode();
                // Gives text such as ",country:CA,region:Ontario,city:Toronto"; a missing admin
                // area or locality is written as "null".
                this.encoded_location = ",country:" + address.getCountryCode() + ",region:" + address.getAdminArea() + ",city:" + address.getLocality();
                sharedPrefs.edit().putString(DECODED_LOCATION_KEY, this.encoded_location).apply();
            }
        } catch (IOException e) {
            ScoreLogger.e(LOG_TAG, "failed to read geolocation " + e.getMessage());
        }

        // country_code is never null coming from the constructor, so this fallback only runs when
        // a geocoded address supplied a null country code.
        if (this.country_code == null) {
            TelephonyManager manager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

            this.country_code = manager.getNetworkCountryIso();

            // Ensures the saved "lat,long;country" string never has "null" as its country part.
            if (this.country_code == null) {
                this.country_code = "";
            }
        }

        ScoreLogger.d(LOG_TAG, "geolocation initialized with " + this.latitude + "," + this.longitude + ";" + this.country_code);
    }

    private void debugSettings(){
        String key = appContext.getString(R.string.pref_default_location);
        String default_location = sharedPrefs.getString(key, null);

        key = appContext.getString(R.string.pref_location);
        String simulated_location = sharedPrefs.getString(key, default_location);

        if (simulated_location != null && !simulated_location.equals(default_location)) {
            String[] locationTokens = simulated_location.split("[,;]");
            this.latitude = locationTokens[0];
            this.longitude = locationTokens[1];
            this.country_code = locationTokens[2];
        }
    }

}
