/*
 * Base fragment for onboarding steps, built around a recycler list with progress, error and data
 * states. onCreateView inflates the layout, wires the retry button and the recycler, then shows
 * the progress bar and calls fetchData. Subclasses load their data in fetchData and switch to
 * showDataView or showFailure when it ends; failureCallback does the latter for network requests.
 * The hosting activity receives next and back presses through OnboardingEventListener.
 * fragmentVisible repeats the fetch, sets the title and records a page view each time the step is
 * shown.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.android.fragment.BaseFragment;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.recycler.DividerItemDecoration;

import java.util.HashMap;

public abstract class AbstractOnboardingFragment extends BaseFragment {
    /**
     * Stays null unless the host context implements OnboardingEventListener.
     */
    protected OnboardingEventListener listener;
    protected RecyclerView recyclerView;
    protected ProgressBar progressBar;
    protected View layoutError;

    protected abstract void fetchData();

    protected abstract HashMap<String, Object> getAnalyticsExtras();

    protected abstract String getAnalyticsTag();

    protected abstract AbstractOnboardingAdapter getAdapter();

    public interface OnboardingEventListener {
        void onNextButtonPressed();
        void onBackButtonPressed();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof OnboardingEventListener) {
            listener = (OnboardingEventListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.layout_common_onboarding, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        layoutError = rootView.findViewById(R.id.layout_error);
        // Retry mirrors the initial load: show the spinner, then fetch again.
        layoutError.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showProgressBar();
                fetchData();
            }
        });

        // The recycler must be configured before fetchData runs, since a fetch that returns early
        // would otherwise have no adapter to fill.
        setupRecyclerView();
        showProgressBar();
        fetchData();

        return rootView;
    }

    /**
     * Does nothing while the fragment is detached, which avoids getActivity() returning null
     * inside setupTitleText.
     */
    public void fragmentVisible() {
        if (isAdded()) {
            setupTitleText();
            fetchData();
            pageViewAnalytics();
        }
    }

    protected void setupTitleText() {
        // A resource id of 0 means the subclass supplies no title, so the activity title is left
        // unchanged.
        if (getTitleStringRes() != 0) {
            getActivity().setTitle(getTitleStringRes());
        }
    }

    protected int getTitleStringRes() {
        return 0;
    }

    protected void setupRecyclerView() {
        // With no adapter, the recycler gets no layout manager or divider either.
        if (getAdapter() != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(getAdapter());
            recyclerView.addItemDecoration(getItemDecoration());
        }
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return DividerItemDecoration.createForHeaderRecyclerView(getContext(), R.dimen.following_divider_inset_margin);
    }

    /**
     * The three show methods each set all three views, so exactly one of spinner, list or error is
     * visible at a time.
     */
    protected void showFailure() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    protected void showDataView() {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
    }

    protected void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
    }

    protected OnboardingCache getOnboardingCache() {
        return ScoreApplication.getGraph().getOnboardingCache();
    }

    protected final NetworkRequest.Failure failureCallback = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception e) {
            // A request may finish after the fragment is removed, so the views are touched only
            // while it is added.
            if (isAdded()) {
                showFailure();
            }
        }
    };

    /**
     * Rebinds every row so follow indicators pick up changes made elsewhere.
     */
    public void followItemsChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void pageViewAnalytics() {
        getScoreAnalytics().tagOnboardingPageView(getAnalyticsTag(), getAnalyticsExtras());
    }

    protected ScoreAnalytics getScoreAnalytics() {
        return ScoreApplication.getGraph().getScoreAnalytics();
    }
}
