/*
 * Base fragment for paged news feeds. It inflates a list and wraps the subclass's feed adapter in
 * an ad adapter targeted by the analytics tag and the followable's slug. A scroll listener asks
 * for more data near the end of the list. The followable is kept both in a field and, as a
 * sideloaded bundle, in the fragment arguments so it can be restored lazily. A manual refresh
 * clears the paging state and articles before the base refresh runs.
 */
package com.fenvedex.esports.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ads.AdConfig;
import com.fenvedex.esports.network.FollowableModel;
import com.fenvedex.framework.android.adapter.MoPubVideoAdAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.response.Sideloader;

abstract public class AbstractNewsPage<T> extends BaseRefreshableFragment {

    private static final String ARGS_FOLLOWABLE = "FOLLOWABLE";

    protected CoordinatorLayout coordinatorLayout;
    protected RecyclerView recyclerView;
    protected FloatingActionButton followFab;
    protected AbstractNewsFeedAdapter<T> newsFeedAdapter;

    protected FollowableModel followable;

    protected boolean isLoading = false;
    /**
     * Loading starts once the last visible position is within this many items of the end.
     */
    protected int visibleThreshold = 2;

    protected int lastVisibleItem;
    protected int totalItemCount;
    /**
     * While true, scrolling never triggers loadMore; refreshDataManual sets it back to false.
     */
    protected boolean isLoaded = false;
    /**
     * Paging cursor exposed through getScrollId; a manual refresh resets it to empty.
     */
    protected String scrollId = "";

    /**
     * Does nothing if the fragment is detached; otherwise it hides the load-more row and clears
     * isLoading so a later scroll can retry.
     */
    protected NetworkRequest.Failure fetchMoreFailed = new NetworkRequest.Failure() {
        @Override
        public void onFailure(Exception err) {
            if (isAdded()) {
                isLoading = false;
                newsFeedAdapter.setShouldShowLoadMore(false);
            }
        }
    };

    /**
     * The generic cast lets callers chain from a subclass type; super.withArgs() runs before
     * setFollowable writes into getArguments().
     */
    protected <T extends AbstractNewsPage> T withArgs(FollowableModel followable) {
        super.withArgs();
        setFollowable(followable);

        return (T) this;
    }

    /**
     * Saves the model in the arguments and in the field, so getFollowable works after the field is
     * lost.
     */
    protected void setFollowable(FollowableModel followable) {
        Bundle sideloadBundle = Sideloader.bundleModel(followable);
        getArguments().putBundle(ARGS_FOLLOWABLE, sideloadBundle);
        this.followable = followable;
    }


    protected FollowableModel getFollowable() {
        // Restores from the arguments only when the field is empty; returns null if no bundle was
        // ever stored.
        if (followable == null) {
            Bundle sideloadBundle = getArguments().getBundle(ARGS_FOLLOWABLE);
            if (sideloadBundle != null) {
                followable = (FollowableModel) Sideloader.unbundleModel(sideloadBundle);
            }
        }
        return followable;
    }

    abstract protected AbstractNewsFeedAdapter<T> getFeedAdapter();
    abstract protected void fetchMoreData();
    abstract protected String getAnalyticsTag();
    abstract protected void setupFAB(View view);

    @Override protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.content_news, container, false);
        setupFAB(root);
        coordinatorLayout = (CoordinatorLayout) root.findViewById(R.id.main_content);
        recyclerView = (RecyclerView) root.findViewById(R.id.rvList);
        // The scroll listener casts the layout manager, so it must stay a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(getNativeAdAdapter());
        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isLoaded) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    totalItemCount = layoutManager.getItemCount();
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items and the last visible at position 18, 20 <= 18 + 2, so
                    // a fetch starts.
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        loadMore();
                    }
                }
            }
        });
        return root;
    }

    /**
     * Ads are configured with the page tag, and with the followable's slug only when one exists.
     */
    @NonNull private MoPubVideoAdAdapter getNativeAdAdapter() {
        MoPubVideoAdAdapter nonVideoAdAdapter = new MoPubVideoAdAdapter(getActivity(), getFeedAdapter());
        AdConfig.Builder adConfigBuilder = new AdConfig.Builder().page(getAnalyticsTag());
        FollowableModel followableModel = getFollowable();
        if (followableModel != null) {
            adConfigBuilder.league(followableModel.getSlug());
        }
        nonVideoAdAdapter.loadAds(adConfigBuilder.build());
        return nonVideoAdAdapter;
    }

    private void loadMore() {
        fetchMoreData();
        // Set after the fetch is started, so scroll events skip loadMore until the failure
        // callback clears it.
        isLoading = true;
    }

    @Override protected void presentData() {
        // Refreshes the whole list before showing it and replaying the layout animation.
        newsFeedAdapter.notifyDataSetChanged();
        showDataView();
        recyclerView.scheduleLayoutAnimation();
    }

    @Override protected void refreshDataManual() {
        // Resetting these lets scrolling page again from the start of the feed.
        isLoaded = false;
        scrollId = "";
        if (newsFeedAdapter != null) {
            newsFeedAdapter.clearArticles();
        }
        super.refreshDataManual();
    }

    @Override protected boolean isDataReady() {
        // Relies on newsFeedAdapter being set, since it is dereferenced without a null check.
        return newsFeedAdapter.areArticlesReady();
    }

    public String getScrollId() {
        return scrollId;
    }
}
