/*
 * Steps the user through five fragment pages in a pager, moved by swipes, by the Next and Previous
 * buttons or by the system back key. Each page change updates the navigation bar and tells the
 * selected fragment it is visible. Picks live in the app-wide onboarding cache. On the last page,
 * Next turns them into one follow request filtered by the notification level and then ends
 * onboarding. Returning from the overflow screen with a result makes every live onboarding page
 * refresh.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.myscore.network.model.Subscribable;
import com.fenvedex.esports.myscore.network.request.FollowRequest;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Subscription;
import com.fenvedex.esports.preapp.onboarding.competitions.OnboardingCompetitionsFragment;
import com.fenvedex.esports.preapp.onboarding.esports.OnboardingEsportsFragment;
import com.fenvedex.esports.preapp.onboarding.notifications.OnboardingNotificationsFragment;
import com.fenvedex.esports.preapp.onboarding.overflow.OnboardingOverflowActivity;
import com.fenvedex.esports.preapp.onboarding.start.OnboardingStartFragment;
import com.fenvedex.esports.preapp.onboarding.teams.OnboardingTeamsFragment;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.util.ScoreLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the onboarding pages in order: start, esports, competitions, teams and notifications.
 * At the end, what was picked is followed with the chosen notification level.
 */
public class OnboardingActivity extends AppCompatActivity implements AbstractOnboardingFragment.OnboardingEventListener {

    private static final String LOG_TAG = OnboardingActivity.class.getSimpleName();

    /**
     * Must match OnboardingPagesAdapter.getItem, where positions 0 to 3 have their own fragments
     * and any other position gets the notifications page.
     */
    private static final int PAGE_COUNT = 5;

    private ViewPager viewPager;
    private OnboardingPagesAdapter pagesAdapter;
    private View navigationLayout;
    private Button nextButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding_flow);

        pagesAdapter = new OnboardingPagesAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Only the pages next to the current one are kept alive, so the view of any other page may
        // be destroyed and recreated when the user returns to it.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagesAdapter);
        // Fires for swipes and for setCurrentItem from the buttons, but not for the page shown at
        // creation. That is why onCreate calls updateNavigation itself.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });

        navigationLayout = findViewById(R.id.layout_navigation);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextButtonPressed();
            }
        });
        findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });
        findViewById(R.id.btn_following).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes back to onActivityResult under the same request code.
                startActivityForResult(OnboardingOverflowActivity.getIntent(OnboardingActivity.this), OnboardingOverflowActivity.REQUEST_CODE);
            }
        });

        updateNavigation(viewPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OnboardingOverflowActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            // Picks were removed; refresh the pages
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof AbstractOnboardingFragment) {
                    ((AbstractOnboardingFragment) fragment).followItemsChanged();
                }
            }
        }
    }

    @Override
    public void onNextButtonPressed() {
        int position = viewPager.getCurrentItem();
        // With five pages, Next on positions 0 to 3 moves one page forward. On position 4, the
        // notifications page, it follows the picks and leaves.
        if (position < PAGE_COUNT - 1) {
            viewPager.setCurrentItem(position + 1);
        } else {
            // The request is sent before endOnboarding finishes the activity, and its callbacks
            // use only the application graph and the logger, not the activity's views.
            followPicks();
            OnboardingUtils.endOnboarding(this);
        }
    }

    @Override
    public void onBackButtonPressed() {
        int position = viewPager.getCurrentItem();
        if (position > 0) {
            viewPager.setCurrentItem(position - 1);
        } else {
            // Backing out of the start page closes onboarding without following anything and
            // without clearing the show-onboarding preference, which only endOnboarding clears.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBackButtonPressed();
    }

    private void showPage(int position) {
        updateNavigation(position);
        getPage(position).fragmentVisible();
    }

    private void updateNavigation(int position) {
        // The start page has its own button
        navigationLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // On the last page the button reads done, matching onNextButtonPressed finishing there.
        nextButton.setText(position == PAGE_COUNT - 1 ? R.string.onboarding_done : R.string.onboarding_next);
    }

    private AbstractOnboardingFragment getPage(int position) {
        // instantiateItem returns the fragment the adapter already holds for this position and
        // creates one through getItem only if there is none.
        return (AbstractOnboardingFragment) pagesAdapter.instantiateItem(viewPager, position);
    }

    /**
     * Follows every pick with the alerts of the chosen notification level.
     */
    private void followPicks() {
        OnboardingCache onboardingCache = ScoreApplication.getGraph().getOnboardingCache();
        // When the user chose no level, this falls back to the cache's default, which is NEWS_ONLY
        // unless setDefaultNotificationLevel changed it.
        OnboardingUtils.NotificationLevel level = onboardingCache.getNotificationLevel();

        // Maps each picked model's api uri to its alert keys. If two picks share a uri, only the
        // later one's keys remain.
        HashMap<String, ArrayList<String>> subscriptions = new HashMap<>();
        for (FollowableModel followableModel : onboardingCache.getSubscriptions()) {
            ArrayList<String> alertKeys = new ArrayList<>();
            // A model with no alerts, or with none inside the level, still goes in with an empty
            // key list.
            if (followableModel.subscribable_alerts != null) {
                for (Subscribable alert : followableModel.subscribable_alerts) {
                    if (isAlertInLevel(alert, level)) {
                        alertKeys.add(alert.key);
                    }
                }
            }
            subscriptions.put(followableModel.getApiUri(), alertKeys);
        }

        // Nothing picked means no request at all.
        if (subscriptions.isEmpty()) {
            return;
        }

        FollowRequest request = new FollowRequest(subscriptions);
        request.addCallback(new NetworkRequest.Callback<Subscription[]>() {
            @Override
            public void onSuccess(Subscription[] result) {
                ScoreApplication.getGraph().getSubscriptionMirror().update(result);
            }

            @Override
            public void onFailure(Exception exception) {
                // Failures are only logged, because onboarding has already ended and nothing
                // retries the request.
                ScoreLogger.e(LOG_TAG, "onboarding follow failed " + exception.getLocalizedMessage());
            }
        });
        ScoreApplication.getGraph().getNetwork().makeRequest(request);
    }

    private boolean isAlertInLevel(Subscribable alert, OnboardingUtils.NotificationLevel level) {
        // PRO keeps every alert, BASIC keeps those enabled by default, and NEWS_ONLY, through the
        // default case, keeps only the breaking, team and player news keys. For example, a
        // default-on alert with none of those keys is kept under PRO and BASIC but dropped under
        // NEWS_ONLY.
        switch (level) {
            case PRO:
                return true;
            case BASIC:
                return alert.enabledByDefault;
            default:
                return Subscribable.BREAKING_NEWS.equals(alert.key)
                        || Subscribable.TEAM_NEWS.equals(alert.key)
                        || Subscribable.PLAYER_NEWS.equals(alert.key);
        }
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    private static class OnboardingPagesAdapter extends FragmentPagerAdapter {

        OnboardingPagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new OnboardingStartFragment();
                case 1:
                    return new OnboardingEsportsFragment();
                case 2:
                    return new OnboardingCompetitionsFragment();
                case 3:
                    return new OnboardingTeamsFragment();
                default:
                    return new OnboardingNotificationsFragment();
            }
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }
}
