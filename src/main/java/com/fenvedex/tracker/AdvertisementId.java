/*
 * Reads the Google Play Services advertising id on a new thread and hands it to a callback. If
 * Play Services is missing or needs repair, the read fails with IO errors, or a null pointer
 * exception occurs, the error is logged or printed and the callback receives null. The callback
 * runs on that background thread, so any UI work in it must be posted to the main thread.
 */
package com.fenvedex.tracker;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.fenvedex.app.ProjectParameters;
import com.fenvedex.util.ScoreLogger;

import java.io.IOException;

/**
 * This is just a class that will fetch the google play advertisement identifier
 * on a background thread.
 */
public class AdvertisementId {
    private final static String TAG = AdvertisementId.class.getSimpleName();

    /**
     * Call back to fetch the advertisement identifier
     */
    public interface AdvertisementIdCallback {
        /**
         * Called once per fetch with the id, or with null when it could not be read.
         */
        void onAdvertisementId(String advertising_id);
    }

    public void fetchAdvertisementId(final AdvertisementIdCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The context comes from ProjectParameters, so that singleton must already hold
                // the application when the thread runs.
                Context context = ProjectParameters.getInstance().getApplication();
                String advertisementId = null;

                try {
                    // getAdvertisingIdInfo blocks and may not be called on the main thread, which
                    // is why this runs on its own thread.
                    AdvertisingIdClient.Info adinfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    advertisementId = adinfo.getId();
                } catch (GooglePlayServicesNotAvailableException e) {
                    ScoreLogger.e(TAG, "Failed to get Google Ad id." + e);
                } catch (GooglePlayServicesRepairableException e) {
                    ScoreLogger.e(TAG, "Failed to get Google Ad id." + e);
                } catch (IOException e) {
                    ScoreLogger.e(TAG, "Failed to get Google Ad id." + e);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

                if (callback != null) {
                    callback.onAdvertisementId(advertisementId);
                }
            }
        };
        // Each call starts a new thread; results are not cached between calls.
        new Thread(runnable).start();
    }
}
