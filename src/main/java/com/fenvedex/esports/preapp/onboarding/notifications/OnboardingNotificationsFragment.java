/*
 * Drives the onboarding page where the user picks one of three notification levels, each shown as
 * a row with a radio button. Whenever the page becomes visible or the followed items change,
 * configureAvailableLevels reads the subscriptions from the onboarding cache and works out which
 * levels are allowed. It picks the highest allowed level as the default and dims the rows that are
 * not allowed. A tap on an enabled row tags analytics and stores that level in the cache, then
 * checks only its radio button. The view binding set in onCreateView backs every row and button
 * lookup, so those lookups depend on onCreateView having run first.
 */
package com.fenvedex.esports.preapp.onboarding.notifications;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.fenvedex.esports.databinding.LayoutOnboardingNotificationsBinding;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingFragment;
import com.fenvedex.esports.preapp.onboarding.OnboardingUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;

public class OnboardingNotificationsFragment extends AbstractOnboardingFragment {

    /**
     * Set in onCreateView; read by getRadioButton and getLevelRow to reach the rows and radio
     * buttons.
     */
    private LayoutOnboardingNotificationsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutOnboardingNotificationsBinding.inflate(inflater, container, false);
        // Each row is tied to a fixed level here; disableLevel later makes a row unclickable so
        // its listener stops firing.
        binding.proRow.setOnClickListener(getOnClickListener(OnboardingUtils.NotificationLevel.PRO));
        binding.basicRow.setOnClickListener(getOnClickListener(OnboardingUtils.NotificationLevel.BASIC));
        binding.newsRow.setOnClickListener(getOnClickListener(OnboardingUtils.NotificationLevel.NEWS_ONLY));
        return binding.getRoot();
    }

    private View.OnClickListener getOnClickListener(final OnboardingUtils.NotificationLevel level) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics is tagged before the level changes, using the level's own analytics
                // key and no extras.
                getScoreAnalytics().tagOnboardingButtonClick("notification", level.getAnalyticsKey(), null);
                setNotificationLevel(level);
            }
        };
    }

    /**
     * This page has no list and loads nothing, so the base-class data and list hooks stay empty
     * and getAdapter returns null.
     */
    @Override
    protected void fetchData() {
    }

    @Override
    protected void setupRecyclerView() {
    }

    @Override
    public void fragmentVisible() {
        // Both calls touch the activity-bound UI and the cache, so they are skipped while the
        // fragment is not attached.
        if (isAdded()) {
            pageViewAnalytics();
            configureAvailableLevels();
        }
    }

    @Override
    public void followItemsChanged() {
        if (isAdded()) {
            configureAvailableLevels();
        }
    }

    @Override
    protected AbstractOnboardingAdapter getAdapter() {
        return null;
    }

    @Override
    protected String getAnalyticsTag() {
        return "notification_setting";
    }

    @Override
    protected HashMap<String, Object> getAnalyticsExtras() {
        return null;
    }

    private void configureAvailableLevels() {
        //Based on the subscriptions we determine what levels are available
        ArrayList<FollowableModel> subscriptions = getOnboardingCache().getSubscriptions();
        //News notifications are available once anything is followed
        boolean isNewsEnabled = !subscriptions.isEmpty();
        //Pro and Basic notifications are available once anything other than an esport is followed
        boolean isProEnabled = false;
        boolean isBasicEnabled = false;
        for (FollowableModel subscription : subscriptions) {
            if (!(subscription instanceof Esport)) {
                isProEnabled = true;
                isBasicEnabled = true;
            }
        }
        //Set the available notification levels
        EnumSet<OnboardingUtils.NotificationLevel> enabledLevels = EnumSet.noneOf(OnboardingUtils.NotificationLevel.class);
        if (isNewsEnabled) enabledLevels.add(OnboardingUtils.NotificationLevel.NEWS_ONLY);
        if (isBasicEnabled) enabledLevels.add(OnboardingUtils.NotificationLevel.BASIC);
        if (isProEnabled) enabledLevels.add(OnboardingUtils.NotificationLevel.PRO);

        // The default is chosen before the rows are enabled or dimmed; because
        // setDefaultNotificationLevel also selects the level, any earlier choice by the user is
        // replaced each time this runs.
        setDefaultNotificationLevel(enabledLevels);
        enableLevels(enabledLevels);
    }

    private void setDefaultNotificationLevel(EnumSet<OnboardingUtils.NotificationLevel> enabledLevels) {
        //Default to the highest enabled level, falling back to news only.
        OnboardingUtils.NotificationLevel[] ordered_levels = new OnboardingUtils.NotificationLevel[]{OnboardingUtils.NotificationLevel.PRO, OnboardingUtils.NotificationLevel.BASIC, OnboardingUtils.NotificationLevel.NEWS_ONLY};
        // Walks the levels from highest to lowest and stops at the first enabled one, storing it
        // both as the cache default and as the current selection. Example: {NEWS_ONLY, BASIC}
        // gives BASIC.
        for (OnboardingUtils.NotificationLevel level : ordered_levels) {
            if (enabledLevels.contains(level)) {
                getOnboardingCache().setDefaultNotificationLevel(level);
                setNotificationLevel(level);
                return;
            }
        }
        // Reached only when the set holds none of the three levels, which here means nothing is
        // followed; setNotificationLevel then also ends onboarding.
        getOnboardingCache().setDefaultNotificationLevel(OnboardingUtils.NotificationLevel.NEWS_ONLY);
        setNotificationLevel(OnboardingUtils.NotificationLevel.NEWS_ONLY);
    }


    private void setNotificationLevel(OnboardingUtils.NotificationLevel level) {
        //If there are no subscriptions, we just don't show the rest of onboarding.
        if (getOnboardingCache().getSubscriptions().size() == 0) {
            // The method does not return after ending onboarding, so the level is still stored and
            // the buttons still updated.
            OnboardingUtils.endOnboarding(getActivity());
        }
        getOnboardingCache().setNotificationLevel(level);
        // Checks exactly the button for the chosen level and unchecks the rest; levels without a
        // button are skipped by the null check.
        for (OnboardingUtils.NotificationLevel value : OnboardingUtils.NotificationLevel.values()) {
            RadioButton button = getRadioButton(value);
            if (button != null) {
                button.setChecked(value == level);
            }
        }
    }

    /**
     * Maps a level to its radio button in the binding; any level other than the three handled
     * gives null.
     */
    @Nullable
    private RadioButton getRadioButton(OnboardingUtils.NotificationLevel level) {
        RadioButton button = null;
        switch (level) {
            case PRO:
                button = binding.proRadioButton;
                break;
            case BASIC:
                button = binding.basicRadioButton;
                break;
            case NEWS_ONLY:
                button = binding.newsRadioButton;
                break;
        }
        return button;
    }

    /**
     * Maps a level to its row; any level other than PRO or BASIC falls to the news row.
     */
    private View getLevelRow(OnboardingUtils.NotificationLevel level) {
        RelativeLayout row;
        switch (level) {
            case PRO:
                row = binding.proRow;
                break;
            case BASIC:
                row = binding.basicRow;
                break;
            default:
                row = binding.newsRow;
                break;
        }
        return row;
    }

    private void enableLevels(EnumSet<OnboardingUtils.NotificationLevel> levels) {
        for (OnboardingUtils.NotificationLevel level : levels) {
            enableLevel(level);
        }
        // complementOf yields every level absent from the set, so each call resets every row to
        // either enabled or dimmed.
        EnumSet<OnboardingUtils.NotificationLevel> disabled = EnumSet.complementOf(levels);
        for (OnboardingUtils.NotificationLevel level : disabled) {
            disableLevel(level);
        }
    }

    private void enableLevel(OnboardingUtils.NotificationLevel level) {
        View row = getLevelRow(level);
        row.setAlpha(1f);
        row.setClickable(true);
    }

    private void disableLevel(OnboardingUtils.NotificationLevel level) {
        View row = getLevelRow(level);
        // Dims the row to 35% opacity and blocks taps, so a level the current follows do not allow
        // cannot be chosen.
        row.setAlpha(0.35f);
        row.setClickable(false);
    }
}
