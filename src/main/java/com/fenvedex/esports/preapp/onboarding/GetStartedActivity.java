/*
 * Entry screen of onboarding that records a page view and offers a button to begin. Get Started
 * finishes this activity and opens OnboardingActivity; Skip hands off to
 * OnboardingUtils.endOnboarding. Each button click is tagged in analytics under the same
 * "get_started" tag, with extras giving the screen orientation.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.databinding.ActivityGetStartedBinding;

import java.util.HashMap;

public class GetStartedActivity extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar coloring needs Lollipop; on older versions setStatusBarColor leaves it
        // unchanged.
        setStatusBarColor(R.color.steel_gray);

        // The page view is tagged before the layout is set, so it is recorded once per onCreate,
        // including after configuration changes.
        getScoreAnalytics().tagOnboardingPageView(getAnalyticsTag(), getAnalyticsExtras());

        final ActivityGetStartedBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_get_started);

        binding.btnGetStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getScoreAnalytics().tagOnboardingButtonClick(getAnalyticsTag(), "get_started", getAnalyticsExtras());
                // Finishing first removes this screen from the back stack, so Back from onboarding
                // does not return here.
                finish();
                startActivity(new Intent(GetStartedActivity.this, OnboardingActivity.class));
            }
        });

        binding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getScoreAnalytics().tagOnboardingButtonClick(getAnalyticsTag(), "skip", getAnalyticsExtras());
                OnboardingUtils.endOnboarding(GetStartedActivity.this);
            }
        });

        // The skip button is hidden right after its listener is set, so skip runs only if the
        // button is made visible again.
        binding.btnSkip.setVisibility(View.GONE);
    }

    private void setStatusBarColor(@ColorRes final int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    private String getAnalyticsTag() {
        return "get_started";
    }

    private HashMap<String, Object> getAnalyticsExtras() {
        // A new map is built per call, so the orientation reflects the moment of each event.
        final HashMap<String, Object> extras = new HashMap<>();
        extras.put("view", getScoreAnalytics().getOrientationString());

        return extras;
    }

    private ScoreAnalytics getScoreAnalytics() {
        return ScoreApplication.getGraph().getScoreAnalytics();
    }
}
