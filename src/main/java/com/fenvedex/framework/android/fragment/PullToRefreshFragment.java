/*
 * Base fragment that wraps a subclass's content view in a swipe-to-refresh container and stops the
 * spinner whenever a request path ends. createDataView inflates the layout, colors the spinner,
 * adds the view from createContentView and routes the pull gesture to refreshData. refreshData
 * fetches and then reports the refresh to analytics. The success, error and empty-content paths
 * each call setRefreshing(false), so refreshableContainer, set in createDataView, must exist
 * before any of them run.
 */
package com.fenvedex.framework.android.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;

public abstract class PullToRefreshFragment extends BaseNetworkFragment {

    private static final String LOG_TAG = PullToRefreshFragment.class.getSimpleName();

    protected MultiSwipeRefreshLayout refreshableContainer;
    protected Handler handler = new Handler();

    @Override
    protected View createDataView(LayoutInflater inflater, ViewGroup root) {
        // Inflated with no parent, so the caller is the one that attaches the returned root view.
        View rootView = inflater.inflate(R.layout.layout_pull_to_refresh, null);

        refreshableContainer = (MultiSwipeRefreshLayout) rootView.findViewById(R.id.container_refreshable_content);
        refreshableContainer.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);
        refreshableContainer.addView(createContentView(inflater));
        refreshableContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        return rootView;
    }

    protected abstract View createContentView(LayoutInflater inflater);

    protected abstract void pageRefreshAnalytics();

    /**
     * Runs on each pull gesture; analytics is recorded after fetchData returns, not when the data
     * arrives.
     */
    protected void refreshData() {
        fetchData();
        pageRefreshAnalytics();
    }

    /**
     * An empty result still ends the refresh, so the message view replaces the content and the
     * spinner is stopped as well.
     */
    protected void showNoContentMessage(String message) {
        TextView messageView = new TextView(getActivity());
        messageView.setText(message);
        showNoContentView(messageView);
        refreshableContainer.setRefreshing(false);
    }

    /**
     * The callback reports whether the list can still scroll toward its top (direction -1); call
     * this only after createDataView has set refreshableContainer.
     */
    protected void setupRefreshableContainer(final ListView listView) {
        refreshableContainer.setCanChildScrollUpCallback(new MultiSwipeRefreshLayout.CanChildScrollUpCallback() {
            @Override
            public boolean canSwipeRefreshChildScrollUp() {
                return listView.canScrollVertically(-1);
            }
        });
    }

    protected void showRequestSucceeded() {
        showDataView();
        refreshableContainer.setRefreshing(false);
    }

    @Override
    protected void showError() {
        super.showError();
        refreshableContainer.setRefreshing(false);
    }
}
