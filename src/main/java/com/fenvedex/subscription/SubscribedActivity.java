/*
 * Hosts one subscription summary page, chosen by the intent's data string, which must equal one of
 * the breaking news, team or player alert keys. onCreate titles the toolbar from that key, then
 * either adds a new page fragment tagged with the key or reattaches the one the fragment manager
 * already holds, such as after recreation. Menu selections other than home are forwarded to that
 * fragment.
 */
package com.fenvedex.subscription;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.activity.BaseFragmentActivity;
import com.fenvedex.framework.android.view.BannerAdView;
import com.fenvedex.util.ScoreLogger;

public class SubscribedActivity extends BaseFragmentActivity {
    private final static String LOG_TAG = SubscribedActivity.class.getSimpleName();

    private String key;
    private Fragment fragment;

    @Override
    public void onCreate(Bundle saved_instance) {
        super.onCreate(saved_instance);
        setContentView(R.layout.activity_subscribed);
        getWindow().setBackgroundDrawable(null);
        key = getIntent().getDataString();
        setupToolBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Looking up by the key tag keeps a recreated activity from adding a second copy of the
        // page.
        fragment = fm.findFragmentByTag(key);
        if (fragment == null) {
            if (getString(R.string.breaking_news_alerts_key).equals(key)) {
                fragment = SubscribedEsportsNewsPage.newInstance();
            } else if (getString(R.string.team_alerts_key).equals(key)) {
                fragment = SubscribedTeamsPage.newInstance();
            } else if (getString(R.string.player_alerts_key).equals(key)) {
                fragment = SubscribedPlayersPage.newInstance();
            } else {
                // Any other key stops the activity with an exception; by this point the toolbar
                // has already been titled with a question mark.
                throw new RuntimeException("unknown subscribed summary fragment " + key);
            }
            // The add is not put on the back stack, so back leaves the activity rather than
            // removing the page.
            ft.disallowAddToBackStack();
            ft.add(R.id.fragment_container_master, fragment, key);
            ScoreLogger.d(LOG_TAG, "adding " + key + " to layout_content");
        } else {
            ft.attach(fragment).show(fragment);
            ScoreLogger.d(LOG_TAG, "resuming " + key);
        }
        ft.commit();
    }

    private void setupToolBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = (TextView) toolbar.findViewById(R.id.txt_title);
        title.setText(getTitleFromType(key));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is looked up by id and may be absent from the layout, hence the null check.
        BannerAdView adView = (BannerAdView) findViewById(R.id.adview);
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes to the base activity; every other item goes to the hosted fragment, whose
        // return value becomes this one's.
        return item.getItemId() == android.R.id.home ? super.onOptionsItemSelected(item) : fragment.onOptionsItemSelected(item);
    }

    private String getTitleFromType(String type) {
        int resId;
        if (getString(R.string.breaking_news_alerts_key).equals(type)) {
            resId = R.string.title_breaking_news;
        } else if (getString(R.string.team_alerts_key).equals(type)) {
            resId = R.string.title_team_alerts;
        } else if (getString(R.string.player_alerts_key).equals(type)) {
            resId = R.string.title_player_alerts;
        } else {
            // Unknown keys get a literal question mark as the title instead of a string resource.
            return "?";
        }
        return getResources().getString(resId);
    }
    public void tagAnalyticsViewEvent(String event_name) {
        if (getString(R.string.breaking_news_alerts_key).equals(key)) {
        } else if (getString(R.string.team_alerts_key).equals(key)) {
        } else if (getString(R.string.player_alerts_key).equals(key)) {
        }
    }
}
