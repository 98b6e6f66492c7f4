/* Stand-in for the Branch deep-link SDK (not served here): there is no Branch service to resolve a
 * referring link, so every session starts without referral data (empty params, no error). */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch branchReferral;

    private Branch() {}

    public static Branch getAutoInstance(Context context) {
        return getInstance();
    }

    public static Branch getInstance() {
        if (branchReferral == null) {
            branchReferral = new Branch();
        }
        return branchReferral;
    }

    /**
     * Answers at once with empty params; Branch resolves links asynchronously.
     */
    public void initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        callback.onInitFinished(new JSONObject(), null);
    }
}
