/*
 * Loads the onboarding page of popular competitions, filtered by the esports already chosen in the
 * shared onboarding cache. fetchData collects the slugs of Esport entries from the cache's
 * subscriptions map and sends a PopularCompetitionsRequest with them. On a non-empty success it
 * shows the data view and hands the list to the lazily created adapter. Failures go to the base
 * class's failureCallback.
 */
package com.fenvedex.esports.preapp.onboarding.competitions;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingFragment;
import com.fenvedex.esports.preapp.onboarding.OnboardingCache;
import com.fenvedex.esports.preapp.onboarding.model.PopularCompetition;
import com.fenvedex.esports.preapp.onboarding.network.PopularCompetitionsRequest;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Follow flow onboarding competitions choice page.
 */
public class OnboardingCompetitionsFragment extends AbstractOnboardingFragment {

    private OnboardingCompetitionsAdapter competitionsAdapter;
    private ArrayList<PopularCompetition> competitionChoices;

    @Override
    protected void fetchData() {
        // A set keeps each slug once. If it stays empty, the request is sent without an esports
        // filter, because PopularCompetitionsRequest adds the query parameter only for a non-empty
        // list.
        Set<String> esportsSlugs = new HashSet<>();
        OnboardingCache onboardingCache = ScoreApplication.getGraph().getOnboardingCache();
        if (!onboardingCache.getSubscriptionsMap().isEmpty()) {
            for (FollowableModel followableModel : onboardingCache.getSubscriptionsMap().values()) {
                // Only Esport entries add to the filter. Other followable types in the map are
                // skipped.
                if (followableModel instanceof Esport) {
                    esportsSlugs.add(followableModel.getSlug());
                }
            }
        }

        PopularCompetitionsRequest competitionsRequest = new PopularCompetitionsRequest(new ArrayList<>(esportsSlugs));
        competitionsRequest.addSuccess(new NetworkRequest.Success<PopularCompetition[]>() {
            @Override
            public void onSuccess(PopularCompetition[] result) {
                // The response can arrive after the fragment has been detached, and touching its
                // views or context then would fail.
                if (!isAdded()) {
                    return;
                }
                // A null or empty result leaves the page as it was, and the data view is not
                // shown.
                if ((result == null) || result.length == 0) {
                    return;
                }
                showDataView();
                // Copies into an ArrayList, because Arrays.asList returns a fixed-size list backed
                // by the array.
                competitionChoices = new ArrayList<>(Arrays.asList(result));
                getAdapter().setFollowableModels(competitionChoices);
            }
        });
        competitionsRequest.addFailure(failureCallback);
        ScoreApplication.getGraph().getNetwork().makeRequest(competitionsRequest);
    }

    @Override
    protected AbstractOnboardingAdapter getAdapter() {
        // Created on first use, so later calls return the same adapter that received the list in
        // onSuccess.
        if (competitionsAdapter == null) {
            competitionsAdapter = new OnboardingCompetitionsAdapter(getContext());
        }
        return competitionsAdapter;
    }

    @Override
    protected String getAnalyticsTag() {
        return "follow_competitions";
    }

    @Override
    protected HashMap<String, Object> getAnalyticsExtras() {
        return null;
    }
}
