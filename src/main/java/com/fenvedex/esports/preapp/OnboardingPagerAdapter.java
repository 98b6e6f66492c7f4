/*
 * Supplies three fixed onboarding pages to the what's new pager and reuses its page binding and
 * page layout, so only the page list differs.
 */
package com.fenvedex.esports.preapp;

import com.fenvedex.esports.R;

/**
 * The three introduction pages of the first onboarding.
 */
public class OnboardingPagerAdapter extends WhatsNewPagerAdapter {

    /**
     * Hides the parent's one-page array of the same name, so the constructor below passes these
     * three pages and not the what's new page.
     */
    public static final Page[] pages = {
            new Page(R.string.onboarding_page1_title, R.string.onboarding_page1_description, R.drawable.onboarding_page1_image),
            new Page(R.string.onboarding_page2_title, R.string.onboarding_page2_description, R.drawable.onboarding_page2_image),
            new Page(R.string.onboarding_page3_title, R.string.onboarding_page3_description, R.drawable.onboarding_page3_image)
    };

    public OnboardingPagerAdapter(OnboardingActivity activity) {
        super(activity, pages);
    }
}
