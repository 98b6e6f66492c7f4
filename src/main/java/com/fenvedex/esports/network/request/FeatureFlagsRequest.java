/*
 * Builds a GET request for Android feature flags matching the app version, reads the response
 * through MyWrapper, and on success stores the returned flags as the live values.
 */
package com.fenvedex.esports.network.request;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.model.FeatureFlag;
import com.fenvedex.network.HttpEnum;
import com.fenvedex.network.ModelRequest;
import com.fenvedex.network.response.Wrapper;

public class FeatureFlagsRequest extends ModelRequest<FeatureFlag[]> {

    public FeatureFlagsRequest() {
        super(HttpEnum.GET);
        String versionName = ScoreApplication.getVersionName();
        addPath("feature_flags", "android");
        // Only the text before the first space is sent, so a version name of "3.2.1 beta" becomes
        // "3.2.1".
        String version = versionName.split(" ")[0];
        addQueryParam("version", version);
        setResponseType(MyWrapper.class);

        addSuccess(new Success<FeatureFlag[]>() {
            @Override
            public void onSuccess(FeatureFlag[] model) {
                // the feature flags are being saved as static flags on our FeatureFlag object.
                FeatureFlag.setLiveValues(model);
            }
        });
    }

    static class MyWrapper implements Wrapper {

        FeatureFlag[] feature_flags;

        @Override
        public FeatureFlag[] getRootModel() {
            // This array is the model that reaches the success callback above.
            return feature_flags;
        }
    }
}
