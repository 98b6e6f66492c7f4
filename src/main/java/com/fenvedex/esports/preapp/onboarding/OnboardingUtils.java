package com.fenvedex.esports.preapp.onboarding;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.fenvedex.esports.R;
import com.fenvedex.esports.preapp.ActivityScheduler;
import com.fenvedex.util.PrefManager;

public class OnboardingUtils {

    /**
     * How many alerts the models followed during onboarding get.
     */
    public enum NotificationLevel {
        // Every alert
        PRO("pro"),
        // The default alerts
        BASIC("basic"),
        // The news alerts only
        NEWS_ONLY("news_only");

        private final String analyticsKey;

        NotificationLevel(String analyticsKey) {
            this.analyticsKey = analyticsKey;
        }

        /**
         * The key for each level, kept apart from the enum name.
         */
        public String getAnalyticsKey() {
            return analyticsKey;
        }
    }

    private OnboardingUtils() {
    }

    /**
     * Marks onboarding as done and moves on to the next start-up screen.
     */
    public static void endOnboarding(FragmentActivity activity) {
        // Does nothing for a null or finishing activity, so a second call after finish() is
        // ignored.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Saved before the next screen starts, so onboarding is recorded as done even if that
        // start fails.
        PrefManager.save(activity.getString(R.string.show_onboarding_key), false);
        activity.startActivity(new Intent(activity, ActivityScheduler.getNextActivity(activity)));
        activity.finish();
    }
}
