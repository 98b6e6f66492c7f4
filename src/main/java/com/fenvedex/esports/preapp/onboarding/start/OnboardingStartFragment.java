/*
 * Shows the opening onboarding page, with one button that advances to the next page and one that
 * ends onboarding outright. The page has no title, list, adapter or data, so those base-class
 * hooks do nothing or return null or 0. Both clicks, and each resume while visible, are tagged to
 * analytics under get_started with the screen orientation as an extra.
 */
package com.fenvedex.esports.preapp.onboarding.start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenvedex.esports.R;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingFragment;
import com.fenvedex.esports.preapp.onboarding.OnboardingUtils;

import java.util.HashMap;

public class OnboardingStartFragment extends AbstractOnboardingFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_onboarding_start, container, false);

        Button getStartedButton = (Button) rootView.findViewById(R.id.btn_get_started);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument tells the two buttons apart in analytics.
                getScoreAnalytics().tagOnboardingButtonClick(getAnalyticsTag(), "get_started", getAnalyticsExtras());
                // With no listener attached, the click is still tagged but the page does not
                // advance.
                if (listener != null) {
                    listener.onNextButtonPressed();
                }
            }
        });

        Button skipButton = (Button) rootView.findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getScoreAnalytics().tagOnboardingButtonClick(getAnalyticsTag(), "skip", getAnalyticsExtras());
                // Skip does not go through the listener; it ends onboarding directly from the
                // hosting activity.
                OnboardingUtils.endOnboarding(getActivity());
            }
        });

        return rootView;
    }

    @Override
    protected void setupTitleText() {
        // No title text
    }

    @Override
    protected void setupRecyclerView() {
        // No RecyclerView
    }

    @Override
    protected void fetchData() {
        // Not required
    }

    @Override
    protected AbstractOnboardingAdapter getAdapter() {
        // No adapter
        return null;
    }

    @Override
    protected int getTitleStringRes() {
        // No title resId
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The view is tagged only when the pager reports this page as visible, so a page resumed
        // off screen is not counted.
        if (getUserVisibleHint()) {
            getScoreAnalytics().tagOnboardingPageView(getAnalyticsTag(), getAnalyticsExtras());
        }
    }

    @Override
    protected String getAnalyticsTag() {
        return "get_started";
    }

    @Override
    protected HashMap<String, Object> getAnalyticsExtras() {
        // Built anew on each call, so the orientation is read at the moment of the click or view.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("view", getScoreAnalytics().getOrientationString());
        return extras;
    }
}
