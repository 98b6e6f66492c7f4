/*
 * Shows a paged what's-new tour and hands off to the next scheduled screen when the pager's
 * continue button is pressed. The version code is stored as soon as the screen is created, so
 * leaving without pressing continue still counts as seen. Each resume tags analytics with the
 * current page, counted from one.
 */
package com.fenvedex.esports.preapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.view.WhatsNewPagerLayout;

public class WhatsNewActivity extends BaseFragmentActivity {

    private WhatsNewPagerLayout viewPager;
    private WhatsNewPagerAdapter whatsNewPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String key = dagger.getAppContext().getString(R.string.show_whats_new_key);
        // Written at creation so the scheduler's what's-new check passes on later launches; that
        // check shows this screen while 59 is greater than the stored code.
        dagger.getSharedPreferences().edit().putInt(key, ScoreApplication.getVersionCode()).apply();

        setContentView(R.layout.activity_whats_new);
        setupToolbar();

        viewPager = (WhatsNewPagerLayout) findViewById(R.id.viewpager_layout);
        whatsNewPagerAdapter = new WhatsNewPagerAdapter(this);
        viewPager.setPagerAdapter(whatsNewPagerAdapter);
        viewPager.setContinueClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endWhatsNew();
            }
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.whats_new_toolbar_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
    }

    private void endWhatsNew() {
        Intent intent = new Intent(this, ActivityScheduler.getNextActivity(this));
        startActivity(intent);
        finish();
    }

    private void tagAnalytics(int position, int numOfPages) {
        // Position is zero-based; e.g. position 0 of 3 pages is tagged as 1 of 3.
        dagger.getScoreAnalytics().tagWhatsNew((position + 1) + " of " + numOfPages);
    }

    @Override
    public void onResume() {
        super.onResume();
        tagAnalytics(viewPager.getCurrentItem(), whatsNewPagerAdapter.getCount());
    }
}
