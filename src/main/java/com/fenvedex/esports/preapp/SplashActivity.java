/*
 * Shows the splash screen while start-up initialisation finishes, then may show a launch-screen ad
 * before moving to the screen ActivityScheduler picks. On each resume it waits for AppInitializer
 * to complete, fetches the ad list unless the intent extras already hold it, and shows the first
 * active ad that has an asset for the screen density. An ad stays up through a delayed runnable
 * that onPause removes. A failure to fetch or load ends the splash at once. It also starts
 * deep-link, install-tracking and Facebook event sessions.
 */
package com.fenvedex.esports.preapp;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.fenvedex.async.OnCompleteListener;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.databinding.ActivitySplashBinding;
import com.fenvedex.esports.network.model.LaunchScreenAd;
import com.fenvedex.esports.network.request.LaunchScreenAdsRequest;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.image.ImageRequestListener;
import com.fenvedex.util.ArrayUtils;
import com.fenvedex.util.ScoreLogger;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

public class SplashActivity extends BaseFragmentActivity {

    private static final long DISPLAY_AD_DURATION_MILLIS = 2000;
    private static final String LAUNCH_ADS_KEY = "LAUNCH_ADS_KEY";
    private static final String LOG_TAG = SplashActivity.class.getSimpleName();

    private ActivitySplashBinding binding;
    /**
     * Holds the delayed end-splash post; onPause removes it, so the next screen is not started
     * while this activity is in the background.
     */
    private Handler handler = new Handler();
    /**
     * Set only when an ad is actually shown, so tagSplash reports an ad only in that case.
     */
    private String adUri;
    private static final String APPS_FLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private final Runnable endSplashRunnable = new Runnable() {
        @Override
        public void run() {
            endSplash();
        }
    };

    /**
     * The ads live in the intent extras, so a resume after a pause reuses the fetched list instead
     * of fetching again.
     */
    LaunchScreenAd[] getLaunchAds(){
        return ArrayUtils.restoreType(getIntent().getParcelableArrayExtra(LAUNCH_ADS_KEY), LaunchScreenAd[].class);
    }

    void setLaunchAds(LaunchScreenAd[] ads){
        getIntent().putExtra(LAUNCH_ADS_KEY, ads);
    }

    private void setServerUrlsFromAppium() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setServerUrlsFromAppium();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        binding.txtCopyright.setText(getString(R.string.txt_copyright, year));
        conversionTrackings();

        ScoreApplication.getGraph().getSubscriptionMirror();
    }

    @Override
    public void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                if (error == null) {
                    ScoreLogger.d(LOG_TAG, "deep link data: " + referringParams.toString());
                }
            }
        }, getIntent().getData(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Later getIntent calls, including the deep-link data read in onStart, now see the new
        // intent; it has no ad extras unless it carries them, so the next resume fetches ads
        // again.
        this.setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener runs at once if start-up is already complete, otherwise when it finishes;
        // it is registered again on every resume.
        ScoreApplication.getGraph().getAppInitializer().onComplete(new OnCompleteListener() {
            @Override
            public void onComplete() {
                if(getLaunchAds() == null){
                    fetchLaunchScreenAd();
                } else {
                    presentLaunchScreenAd();
                }
            }
        });

        AppEventsLogger.activateApp(getApplicationContext(), ScoreApplication.getServer().getFacebookApiId());
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(endSplashRunnable);
    }

    void fetchLaunchScreenAd(){
        LaunchScreenAdsRequest request = new LaunchScreenAdsRequest(getResources().getDisplayMetrics().densityDpi);
        request.addSuccess(new NetworkRequest.Success<LaunchScreenAd[]>() {
            @Override
            public void onSuccess(LaunchScreenAd[] ads) {
                setLaunchAds(ads);
                presentLaunchScreenAd();
            }
        });

        request.addFailure(new NetworkRequest.Failure() {
            @Override
            public void onFailure(Exception e) {
                ScoreLogger.e("SplashActivity", "failed to fetch launch screen ad " + e.getLocalizedMessage());
                endSplash();
            }
        });
        asyncNetworkRequest(request);
    }

    void presentLaunchScreenAd(){
        LaunchScreenAd[] ads = getLaunchAds();
        // Only the first active ad with an asset for this density is tried. The return stops the
        // loop, so one image request is made and its callbacks end the splash, not the call below.
        for(LaunchScreenAd ad: ads){
            if(ad.isActive()) {
                final String assetUrl = ad.asset.getAssetForDpi(getResources().getDisplayMetrics().densityDpi);
                if (assetUrl != null) {
                    ScoreApplication.getGraph().getImageRequestFactory().createWith(this)
                            .setUri(assetUrl)
                            .setListener(new ImageRequestListener() {

                                @Override
                                public void onSuccess(Bitmap responseBitmap, String uri) {
                                    if (responseBitmap != null) {
                                        showAd(assetUrl, responseBitmap);
                                    }
                                }

                                @Override
                                public void onError(int statusCode, String errorMessage) {
                                    ScoreLogger.e(SplashActivity.class.getSimpleName(), "failed to load launchScreenAd " + errorMessage);
                                    endSplash();
                                }
                            })
                            .execute();
                    return;
                }
            }
        }
        // Reached when no ad is active or none has an asset for this density.
        endSplash();
    }

    private void showAd(String adUri, Bitmap img) {
        binding.imgBg.setImageBitmap(img);
        binding.imgWordmark.setVisibility(View.GONE);
        binding.txtCopyright.setVisibility(View.GONE);
        binding.imgLogo.setVisibility(View.GONE);

        this.adUri = adUri;
        // Ending is delayed by DISPLAY_AD_DURATION_MILLIS, 2000 ms, so the ad stays on screen for
        // two seconds.
        handler.postDelayed(endSplashRunnable, DISPLAY_AD_DURATION_MILLIS);
    }

    void endSplash() {
        tagSplash();

        // The scheduler is asked only at the moment of leaving, so it reads the preferences as
        // they stand then.
        Intent intent = new Intent(this, ActivityScheduler.getNextActivity(this));
        startActivity(intent);
        finish();
    }

    private void tagSplash() {
        HashMap<String, Object> extra = new HashMap<>();
        if(adUri != null) {
            extra.put("ad", adUri);
        }
        dagger.getScoreAnalytics().tagSplash(extra);
    }

    private Point getDisplayResolution() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    private void conversionTrackings(){

        AppsFlyerLib.getInstance().startTracking(getApplication(), APPS_FLYER_KEY);

    }

}
