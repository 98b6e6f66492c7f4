/*
 * Picks the next start-up screen from stored preferences, so each screen in the start-up chain can
 * ask it where to go when it finishes. The checks run in a fixed priority: new terms, updated
 * terms, onboarding, what's new, and finally the main activity. Each screen writes the preference
 * that turns its own check off before asking, which is how repeated calls move through the chain.
 */
package com.fenvedex.esports.preapp;

import android.content.Context;

import com.fenvedex.esports.EsportsActivity;
import com.fenvedex.esports.R;
import com.fenvedex.esports.preapp.onboarding.GetStartedActivity;
import com.fenvedex.util.PrefManager;

public class ActivityScheduler {

    /**
     * A stored version code below these thresholds brings the screen up; e.g. a stored 16 gives 17
     * > 16, so updated terms are shown.
     */
    private static final int MIN_UPDATED_TERMS_VERSION = 17;
    private static final int MIN_WHATS_NEW_VERSION = 59;

    public static Class getNextActivity(Context context) {
        return shouldShowNewTerms(context) ? NewTermsActivity.class :
                shouldShowUpdatedTerms(context) ? UpdatedTermsActivity.class :
                        shouldShowOnboarding(context) ? GetStartedActivity.class :
                                shouldGoToWhatsNew(context) ? WhatsNewActivity.class :
                                        EsportsActivity.class;
    }

    private static boolean shouldShowNewTerms(Context context) {
        boolean isFirstTime = PrefManager.getBoolean(context.getString(R.string.show_drawer_key), true);
        return isFirstTime && PrefManager.getBoolean(context.getString(R.string.show_new_terms_key), true);
    }

    private static boolean shouldShowUpdatedTerms(Context context) {
        int versionCode = PrefManager.getInt(context.getString(R.string.show_updated_terms_key));
        return MIN_UPDATED_TERMS_VERSION > versionCode;
    }

    private static boolean shouldShowOnboarding(Context context) {
        return PrefManager.getBoolean(context.getString(R.string.show_onboarding_key), true);
    }

    private static boolean shouldGoToWhatsNew(Context context) {
        int versionCode = PrefManager.getInt(context.getString(R.string.show_whats_new_key));
        return MIN_WHATS_NEW_VERSION > versionCode;
    }
}
