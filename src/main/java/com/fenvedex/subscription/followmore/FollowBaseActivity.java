/*
 * Hosts one fragment chosen by the launching intent's action, under a toolbar whose title comes
 * from the subclass. Subclasses supply three hooks: the tag for the action, the fragment to build
 * for it, and the title resource. On creation the tag is looked up in the fragment manager first,
 * so an existing instance is reattached and shown rather than added again. Only when none exists
 * is a new fragment built and added. Destroying the activity also tears down the banner ad view if
 * the layout has one.
 */
package com.fenvedex.subscription.followmore;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.util.ScoreLogger;

public abstract class FollowBaseActivity extends BaseFragmentActivity {

    private static final String LOG_TAG = FollowBaseActivity.class.getSimpleName();
    private Fragment fragment;
    private String key;

    protected abstract Fragment getFragment(String action);

    protected abstract int getTitleResId();

    protected abstract String generateFragmentTag(String action);


    @Override
    public void onCreate(Bundle saved_instance) {
        super.onCreate(saved_instance);

        setContentView(R.layout.activity_follow_more);
        // Removes the window background so only the inflated layout draws behind the content.
        getWindow().setBackgroundDrawable(null);

        setupToolBar();

        String action = getIntent().getAction();
        // Runs before the null-action check, so subclasses must accept a null action here.
        key = generateFragmentTag(action);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        fragment = fm.findFragmentByTag(key);

        // With no fragment under this tag, a null action or one that getFragment does not map both
        // end in a RuntimeException.
        if (fragment == null) {
            if (action == null) {
                throw new RuntimeException("unknown subscribed summary fragment " + key);
            } else {
                fragment = getFragment(action);
                if (fragment == null) {
                    throw new RuntimeException("unknown subscribed summary fragment " + key);
                }
            }
            // The add is kept off the back stack, so Back leaves the activity rather than popping
            // the fragment.
            ft.disallowAddToBackStack();
            ft.add(R.id.fragment_container_master, fragment, key);
            ScoreLogger.d(LOG_TAG, "adding " + key + " to layout_content");
        } else {
            // An instance found under the tag is reused, so its state is kept and no second copy
            // is stacked in the container.
            ft.attach(fragment).show(fragment);
            ScoreLogger.d(LOG_TAG, "resuming " + key);
        }

        ft.commit();
    }

    protected void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.txt_title)).setText(getTitleResId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BannerAdView adView = (BannerAdView) findViewById(R.id.adview);
        // Guarded because the inflated layout may not contain an ad view.
        if (adView != null) adView.destroy();
    }
}
