/*
 * Loads the onboarding page listing esports to follow, and requests them at most once per fragment
 * instance. After a successful load, fetchData only redraws the adapter's rows. Otherwise it sends
 * an EsportsRequest, and on a non-empty result marks the page loaded, shows the data view and
 * hands the list to the lazily created adapter. Rows are spaced with FollowItemDecoration.
 */
package com.fenvedex.esports.preapp.onboarding.esports;

import android.support.v7.widget.RecyclerView;

import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.content.common.follow.FollowItemDecoration;
import com.fenvedex.esports.network.model.Esport;
import com.fenvedex.esports.network.request.EsportsRequest;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingAdapter;
import com.fenvedex.esports.preapp.onboarding.AbstractOnboardingFragment;
import com.fenvedex.network.NetworkRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Follow flow onboarding esports choice page.
 */
public class OnboardingEsportsFragment extends AbstractOnboardingFragment {

    protected OnboardingEsportsAdapter esportsAdapter;
    private ArrayList<Esport> esportChoices;
    private boolean isLoaded = false;

    @Override
    protected void fetchData() {
        // The adapter already holds the list here, so it is only rebound. The flag stays false
        // after a failure or an empty result, so the next call retries the request.
        if (isLoaded){
            getAdapter().notifyDataSetChanged();
            return;
        }

        EsportsRequest esportRequest = new EsportsRequest();
        esportRequest.addSuccess(new NetworkRequest.Success<Esport[]>() {
            @Override
            public void onSuccess(Esport[] result) {
                if (!isAdded()) {
                    return;
                }
                if ((result == null) || result.length == 0) {
                    return;
                }
                // Set only once a non-empty list has arrived.
                isLoaded = true;
                showDataView();
                esportChoices = new ArrayList<>(Arrays.asList(result));
                getAdapter().setFollowableModels(esportChoices);
            }
        });
        esportRequest.addFailure(failureCallback);
        ScoreApplication.getGraph().getNetwork().makeRequest(esportRequest);
    }

    @Override
    protected AbstractOnboardingAdapter getAdapter() {
        // Created on first use, so the redraw above and onSuccess act on the same adapter.
        if (esportsAdapter == null) {
            esportsAdapter = new OnboardingEsportsAdapter(getContext());
        }
        return esportsAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // A new decoration is built on each call from the current context.
        return new FollowItemDecoration(getContext());
    }

    @Override
    protected String getAnalyticsTag() {
        return "follow_esports";
    }

    @Override
    protected HashMap<String, Object> getAnalyticsExtras() {
        return null;
    }
}
