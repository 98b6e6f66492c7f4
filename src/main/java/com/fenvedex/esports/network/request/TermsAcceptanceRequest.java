/*
 * Records acceptance of the terms with an authorized PUT to api/v1/terms_acceptance. When a
 * location is known, the latitude and longitude go in as a JSON body. On success it removes the
 * preference key named by R.string.retry_terms_acceptance; on failure it does nothing, so that key
 * stays in place.
 */
package com.fenvedex.esports.network.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenvedex.esports.R;
import com.fenvedex.framework.util.GeoLocation;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.accounts.ConnectAuthorizedNetworkRequest;
import com.fenvedex.util.ScoreLogger;

public class TermsAcceptanceRequest extends ConnectAuthorizedNetworkRequest<Void> {

    public TermsAcceptanceRequest(final Context appContext, final SharedPreferences sharedPrefs,
                                  final Gson gson, final GeoLocation geoLocation) {
        super(HttpMethod.PUT);
        addPath("api", "v1");
        addPath("terms_acceptance");
        // When geoLocation.location is null, setBody is never called. Otherwise the body is
        // {"terms_acceptance":{"latitude":…,"longitude":…}}.
        if (geoLocation.location != null) {
            PutObject putObj = new PutObject();
            putObj.terms_acceptance = new TermsAcceptance(geoLocation.location.getLatitude(), geoLocation.location.getLongitude());
            String terms_acceptance = gson.toJson(putObj);
            setBody(terms_acceptance.getBytes());
        }
        // The empty onFailure means a failed request leaves the retry key in shared preferences
        // untouched.
        addCallback(new Callback<Void>() {
            @Override
            public void onFailure(Exception error) {
            }
            @Override
            public void onSuccess(Void data) {
                String key = appContext.getString(R.string.retry_terms_acceptance);
                sharedPrefs.edit().remove(key).apply();
            }
        });
        // Logs the finished request's toString at debug level, under the tag "Construct ".
        ScoreLogger.d("Construct ", toString());
    }

    /**
     * Gson writes these public fields by name, so latitude and longitude become the JSON keys
     * inside the nested object.
     */
    private static class TermsAcceptance {
        public double latitude;
        public double longitude;

        public TermsAcceptance(final double latitude, final double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /**
     * A wrapper that exists only so the JSON nests the coordinates under a "terms_acceptance" key.
     */
    private static class PutObject {
        public TermsAcceptance terms_acceptance;
    }
}
