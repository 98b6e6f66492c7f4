/*
 * Fetches the launch screen ads for Android. It turns the given screen density into a dpi bucket
 * name, sends that as the dpi query parameter, and reads the ads array back through the wrapper's
 * launch_screen_ads field.
 */
package com.fenvedex.esports.network.request;

import android.util.DisplayMetrics;

import com.fenvedex.esports.network.model.LaunchScreenAd;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Wrapper;

public class LaunchScreenAdsRequest extends NetworkRequest<LaunchScreenAd[]> {

    public LaunchScreenAdsRequest(int density) {
        super(HttpMethod.GET);
        addPath("launch_screen_ads", "android");

        // The thresholds are checked from the highest down, so a density maps to the largest
        // bucket it reaches; e.g. 420 lies between DENSITY_XHIGH (320) and DENSITY_XXHIGH (480),
        // so it gets "xhdpi", while anything below DENSITY_HIGH, including 0 or a negative value,
        // falls through to "mdpi".
        String densityParam;
        if (density >= DisplayMetrics.DENSITY_XXXHIGH) {
            densityParam = "xxxhdpi";
        } else if (density >= DisplayMetrics.DENSITY_XXHIGH) {
            densityParam = "xxhdpi";
        } else if (density >= DisplayMetrics.DENSITY_XHIGH) {
            densityParam = "xhdpi";
        } else if (density >= DisplayMetrics.DENSITY_HIGH) {
            densityParam = "hdpi";
        } else {
            densityParam = "mdpi";
        }
        addQueryParam("dpi", densityParam);
        setResponseType(MyWrapper.class);
    }

    static class MyWrapper implements Wrapper {
        LaunchScreenAd[] launch_screen_ads;

        @Override
        public LaunchScreenAd[] getRootModel() {
            return launch_screen_ads;
        }
    }
}
