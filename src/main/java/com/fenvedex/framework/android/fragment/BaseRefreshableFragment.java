/*
 * Adds pull-to-refresh and timed refresh to a network page. createDataView() wraps the subclass's
 * content in a swipe-refresh container whose pull calls refreshDataManual(). An AutoRefresher,
 * started in onResume() and stopped in onPause(), calls back fetchDataAndRescheduleRefresh(),
 * which refreshes and schedules the next run. Both paths end in fetchData(), and every result view
 * (data, error, server error, no content) turns the spinner off.
 */
package com.fenvedex.framework.android.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.AutoRefresher;

/**
 * Network page with pull-to-refresh and auto refresh.
 * Subclasses build their content in one of the createContentView() methods.
 */
public abstract class BaseRefreshableFragment extends BaseNetworkFragment implements AutoRefresher.Refreshable {

    protected MultiSwipeRefreshLayout refreshableContainer;
    protected TextView toolbarSubtitle;

    /**
     * Given this fragment as the Refreshable it calls back on each timed run.
     */
    private final AutoRefresher autoRefresher = new AutoRefresher(this);

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup root) {
        View rootView = inflater.inflate(R.layout.layout_pull_to_refresh, root, false);
        // the hosting screen's toolbar subtitle, which info pages fill in
        toolbarSubtitle = (TextView) getActivity().findViewById(R.id.toolbar_subtitle);

        refreshableContainer = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.container_refreshable_content);
        refreshableContainer.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);
        // A subclass must override one of the createContentView() methods, because the default
        // returns null to be added here.
        refreshableContainer.addView(createContentView(inflater, refreshableContainer));
        refreshableContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDataManual();
            }
        });

        return rootView;
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Forwards to the one-argument version, so subclasses may override either.
        return createContentView(inflater);
    }

    protected View createContentView(LayoutInflater inflater) {
        return null;
    }

    protected boolean shouldDoAutoRefresh() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning false from shouldDoAutoRefresh() keeps the timer from starting on resume.
        if (shouldDoAutoRefresh()) {
            scheduleAutoRefresh();
        }
    }

    @Override
    public void onPause() {
        // Stopped before super.onPause() so no timed refresh fires while the page is paused.
        autoRefresher.stopAutoRefresh();
        super.onPause();
    }

    protected void scheduleAutoRefresh() {
        autoRefresher.scheduleAutoRefresh();
    }

    @Override
    public void fetchDataAndRescheduleRefresh() {
        refreshDataAuto();
    }

    protected void refreshData() {
        fetchData();
    }

    protected void refreshDataManual() {
        // Shows the spinner on direct calls too; a swipe has already shown it.
        refreshableContainer.setRefreshing(true);
        refreshData();
        // false marks a manual refresh in analytics; refreshDataAuto() passes true.
        pageRefreshAnalytics(false);
    }

    protected void refreshDataAuto() {
        refreshData();
        pageRefreshAnalytics(true);

        // Each timed run schedules the next, so runs chain until onPause() stops them or
        // shouldDoAutoRefresh() returns false.
        if (shouldDoAutoRefresh()) {
            scheduleAutoRefresh();
        }
    }

    @Override
    protected void showDataView() {
        super.showDataView();
        // The spinner is cleared whether the refresh was manual or timed.
        refreshableContainer.setRefreshing(false);
    }

    @Override
    protected void showError() {
        super.showError();
        refreshableContainer.setRefreshing(false);
    }

    @Override
    protected void showServerError() {
        super.showServerError();
        refreshableContainer.setRefreshing(false);
    }

    @Override
    protected void showNoContentView(View v) {
        super.showNoContentView(v);
        refreshableContainer.setRefreshing(false);
    }
}
