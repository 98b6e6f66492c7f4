/*
 * Runs the first-launch walkthrough: it records the onboarding and what's-new preferences, shows a
 * swipeable set of pages with three indicator views, and sends analytics for each page shown.
 * Paging is driven by a ViewPager whose listener both tags the page and moves the selected
 * indicator. The done button hands control to whatever activity ActivityScheduler picks next and
 * closes this one.
 */
package com.fenvedex.esports.preapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.util.PrefManager;

public class OnboardingActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getApplicationContext();
        // The preferences are written first, before any layout work, so they are stored even if
        // the user leaves without pressing done.
        PrefManager.save(context.getString(R.string.show_onboarding_key), false);
        // The current version code is stored under the what's-new key rather than a boolean.
        int versionCode = ScoreApplication.getVersionCode();
        PrefManager.save(context.getString(R.string.show_whats_new_key), versionCode);

        setContentView(R.layout.activity_onboarding);
        final ViewPager pager = (ViewPager)findViewById(R.id.viewpager);
        pager.setAdapter(new OnboardingPagerAdapter(this));
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The page is reported one-based, e.g. position 1 with three pages tags "2 of 3".
                ScoreAnalytics.tagWhatsNew((position + 1) + " of " + OnboardingPagerAdapter.pages.length);
                // Only three indicators exist, so a position above 2 leaves their selection
                // unchanged.
                switch (position) {
                    case 0:
                        findViewById(R.id.view_indicator1).setSelected(true);
                        findViewById(R.id.view_indicator2).setSelected(false);
                        findViewById(R.id.view_indicator3).setSelected(false);
                        break;
                    case 1:
                        findViewById(R.id.view_indicator1).setSelected(false);
                        findViewById(R.id.view_indicator2).setSelected(true);
                        findViewById(R.id.view_indicator3).setSelected(false);
                        break;
                    case 2:
                        findViewById(R.id.view_indicator1).setSelected(false);
                        findViewById(R.id.view_indicator2).setSelected(false);
                        findViewById(R.id.view_indicator3).setSelected(true);
                        break;
                }
            }
        });
        // The listener is not called for the page shown at start, so the first indicator is
        // selected here by hand.
        findViewById(R.id.view_indicator1).setSelected(true);

        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endOnboarding();
            }
        });
    }

    private void endOnboarding() {
        // The next screen is chosen at run time from this context, not fixed here.
        Intent intent = new Intent(this, ActivityScheduler.getNextActivity(this));
        startActivity(intent);
        // Finishing keeps the walkthrough out of the back stack.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        // Tags the page on screen each time the activity resumes, so the first page is reported
        // even though the page listener has not fired for it.
        ScoreAnalytics.tagWhatsNew((pager.getCurrentItem() + 1) + " of " + OnboardingPagerAdapter.pages.length);
    }

}
