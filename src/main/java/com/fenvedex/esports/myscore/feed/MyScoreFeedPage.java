/*
 * Shows the followed-content feed. It fetches the first timeline page, keeps it in feedTimeline,
 * and pushes it into the feed adapter, which is wrapped by an ad adapter before it goes on the
 * recycler. When the feed adapter's footer is bound, the next page is requested by
 * infinite_scroll_id, appended onto feedTimeline and presented again. On resume the held timeline
 * is reused unless subscriptions changed since the checkpoint taken at the last fetch, in which
 * case the feed is fetched again. The timeline is kept across recreation through saved instance
 * state, and floating action buttons open the follow screen for a chosen follow type.
 */
package com.fenvedex.esports.myscore.feed;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvedex.esports.HideSpoilersToggledEvent;
import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.ads.AdConfig;
import com.fenvedex.esports.databinding.MyscoreFeedContentRecyclerBinding;
import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.esports.myscore.feed.network.FeedTimelineRequest;
import com.fenvedex.esports.myscore.feed.network.model.FeedTimeline;
import com.fenvedex.esports.myscore.feed.network.model.NewsItemWrapper;
import com.fenvedex.esports.myscore.follow.FollowActivity;
import com.fenvedex.framework.android.adapter.MoPubVideoAdAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.recycler.CardSpacingItemDecoration;
import com.fenvedex.view.FloatingActionsView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyScoreFeedPage extends BaseRefreshableFragment {
    private static final String                SIS_FEED_TIMELINE = "SIS_FEED_TIMELINE";
    private              FeedTimeline feedTimeline;
    private              SubscriptionMirror    subscriptionMirror;
    /**
     * The subscription checkpoint recorded when a fetch is issued; onResume compares against it to
     * decide whether the shown feed is stale.
     */
    private              long                  checkpoint;
    private              MyScoreFeedAdapter    myScoreFeedAdapter;
    private              MoPubVideoAdAdapter   mopubAdAdapter;
    /**
     * True from the start of fetchData until its success or failure callback, so onResume does not
     * start a second first-page request.
     */
    private              boolean               isFetchingData;

    public static MyScoreFeedPage newInstance() {
        return (MyScoreFeedPage) new MyScoreFeedPage().withArgs();
    }

    public MyScoreFeedPage() {
        isFetchingData = false;
        subscriptionMirror = ScoreApplication.getGraph().getSubscriptionMirror();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run many times, so registration is guarded. Together with the unregister in
        // onPause, events arrive only while the page is resumed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(MyScoreFeedPage.this);
        }
        if (!isFetchingData) {
            // A timeline restored from saved state with no subscription change is shown without
            // any network call. Following something new makes hasChangedSince true, which forces a
            // fetch.
            if (isDataReady() && !subscriptionMirror.hasChangedSince(checkpoint)) {
                presentData();
            } else {
                fetchData();
            }
        }
    }

    @Override
    public void onPause() {
        if (EventBus.getDefault().isRegistered(MyScoreFeedPage.this)) {
            EventBus.getDefault().unregister(MyScoreFeedPage.this);
        }
        super.onPause();
    }

    /**
     * Called by EventBus through its onEvent convention rather than from code, hence the unused
     * warning suppression. It asks the outer ad adapter, which is what the recycler holds, to
     * redraw all its rows.
     */
    @SuppressWarnings("unused")
    public void onEvent(HideSpoilersToggledEvent event) {
        if (mopubAdAdapter != null) {
            mopubAdAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // A restored timeline makes isDataReady true, letting onResume skip the first fetch.
            feedTimeline = savedInstanceState.getParcelable(SIS_FEED_TIMELINE);
        }
        ScoreApplication.getGraph().getSubscriptionMirror().fetchSubscriptionsIfNeeded();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        MyscoreFeedContentRecyclerBinding binding = MyscoreFeedContentRecyclerBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        myScoreFeedAdapter = new MyScoreFeedAdapter(new MyScoreFeedAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The listener reads the page's current feedTimeline meta, not the adapter's copy.
                // Nothing is requested until a timeline has loaded.
                if (feedTimeline != null && feedTimeline.meta != null) {
                    fetchMoreData(feedTimeline.meta.infinite_scroll_id);
                }
            }
        });
        // The recycler sees only this wrapper, so refreshes that must reach the screen, such as
        // the spoiler toggle, go through it.
        mopubAdAdapter = new MoPubVideoAdAdapter(getActivity(), myScoreFeedAdapter);
        mopubAdAdapter.loadAds(new AdConfig.Builder().page("myscore").tab("feed").build());
        binding.recycler.setAdapter(mopubAdAdapter);
        binding.recycler.addItemDecoration(new CardSpacingItemDecoration());
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        UIUtils.setupSwipeRefreshScrolling(refreshableContainer, binding.recycler);
        setupFloatingActionButtons(binding.floatingActions);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle saveBundle) {
        super.onSaveInstanceState(saveBundle);
        // The stored timeline includes every appended page, because growFeedTimelineEvents mutates
        // feedTimeline in place.
        saveBundle.putParcelable(SIS_FEED_TIMELINE, feedTimeline);
    }

    @Override
    protected boolean isDataReady() {
        return feedTimeline != null;
    }

    @Override
    protected void presentData() {
        // A false result means the timeline has no events, so the no-content layout with its own
        // action buttons is shown instead.
        if (myScoreFeedAdapter.presentData(feedTimeline.timeline_events, feedTimeline.meta)) {
            showDataView();
        } else {
            showNoContentView(createNoContentView(noContentView));
        }
    }

    @Override
    protected void fetchData() {
        // Set before the request is queued, so a resume during the request falls through without
        // fetching again.
        isFetchingData = true;
        asyncNetworkRequest(new FeedTimelineRequest()
                .addSuccess(new NetworkRequest.Success<FeedTimeline>() {
                    @Override
                    public void onSuccess(FeedTimeline fetchedTimeline) {
                        isFetchingData = false;
                        // The flag is cleared even when the fragment is no longer attached. Only
                        // storing and presenting the result are skipped then.
                        if (isAdded()) {
                            feedTimeline = fetchedTimeline;
                            presentData();
                        }
                    }
                }).addFailure(new NetworkRequest.Failure() {
                    @Override
                    public void onFailure(Exception err) {
                        isFetchingData = false;
                        showServerError();
                    }
                }));

        // The progress bar appears only on first load; on a refresh the existing list stays
        // visible until the new page arrives.
        if (!isDataReady()) {
            showProgressBar();
        }
        // The checkpoint is taken when the request is issued, not when it returns.
        checkpoint = subscriptionMirror.getCheckPoint();
    }

    private void fetchMoreData(int infiniteScrollId) {
        asyncNetworkRequest(new FeedTimelineRequest(infiniteScrollId)
                .addSuccess(new NetworkRequest.Success<FeedTimeline>() {
                    @Override
                    public void onSuccess(FeedTimeline fetchedTimeline) {
                        if (isAdded()) {
                            // Appending then presenting replaces the adapter's list with the full
                            // combined array.
                            growFeedTimelineEvents(fetchedTimeline);
                            presentData();
                        }
                    }
                }).addFailure(fetchFailed));
        checkpoint = subscriptionMirror.getCheckPoint();
    }

    /**
     * Example: 20 held events plus 20 fetched give a 40-event array. The meta is taken from the
     * newest page, so the next scroll id, and whether the footer stays, follow the latest
     * response.
     */
    private void growFeedTimelineEvents(FeedTimeline fetchedTimeline) {
        ArrayList<NewsItemWrapper> allEvents = new ArrayList<>();
        NewsItemWrapper[] existingEvents = feedTimeline.timeline_events;
        allEvents.addAll(Arrays.asList(existingEvents));
        allEvents.addAll(Arrays.asList(fetchedTimeline.timeline_events));
        feedTimeline.timeline_events = allEvents.toArray(new NewsItemWrapper[allEvents.size()]);
        feedTimeline.meta = fetchedTimeline.meta;
    }

    /**
     * Builds one primary button that expands into four secondary actions. Each secondary id is
     * matched in the click listener to a follow type. This is called both for the content view and
     * for the no-content view.
     */
    private void setupFloatingActionButtons(final FloatingActionsView floatingActionsView) {
        ArrayList<FloatingActionsView.FloatingAction> secondaryActions = new ArrayList<>();
        secondaryActions.add(new FloatingActionsView.FloatingAction(
                R.id.myscore_following_fab_add_competitions,
                R.drawable.fab_add,
                R.drawable.floating_action_button_secondary_background,
                getContext().getString(R.string.myscore_fab_action_competitions),
                null));
        secondaryActions.add(new FloatingActionsView.FloatingAction(
                R.id.myscore_following_fab_add_esports,
                R.drawable.fab_add,
                R.drawable.floating_action_button_secondary_background,
                getContext().getString(R.string.myscore_fab_action_news),
                null));
        secondaryActions.add(new FloatingActionsView.FloatingAction(
                R.id.myscore_following_fab_add_players,
                R.drawable.fab_add,
                R.drawable.floating_action_button_secondary_background,
                getContext().getString(R.string.myscore_fab_action_players),
                null));
        secondaryActions.add(new FloatingActionsView.FloatingAction(
                R.id.myscore_following_fab_add_teams,
                R.drawable.fab_add,
                R.drawable.floating_action_button_secondary_background,
                getContext().getString(R.string.myscore_fab_action_teams),
                null));

        floatingActionsView.setVisibility(View.VISIBLE);
        floatingActionsView.setPrimaryAction(new FloatingActionsView.FloatingAction(
                R.id.myscore_following_fab_add,
                R.drawable.fab_add,
                R.drawable.floating_action_button_primary_background,
                secondaryActions));
        floatingActionsView.setOnActionItemClickListener(new FloatingActionsView.OnFloatingActionItemClickListener() {
            @Override
            public void onFloatingActionItemClick(@IdRes int actionItemId) {
                // Each secondary id passes its follow type to FollowActivity. An id with no case
                // here does nothing.
                switch (actionItemId) {
                    case R.id.myscore_following_fab_add_competitions:
                        openAddMoreActivity(floatingActionsView, 866);
                        break;
                    case R.id.myscore_following_fab_add_esports:
                        openAddMoreActivity(floatingActionsView, 42);
                        break;
                    case R.id.myscore_following_fab_add_players:
                        openAddMoreActivity(floatingActionsView, 439);
                        break;
                    case R.id.myscore_following_fab_add_teams:
                        openAddMoreActivity(floatingActionsView, 143);
                        break;
                }
            }
        });
    }

    private void openAddMoreActivity(FloatingActionsView floatingActionsView, int followType) {
        // The expanded menu is collapsed before leaving the page, but only if the primary button
        // is found in this view.
        View primaryButton = floatingActionsView.findViewById(R.id.myscore_following_fab_add);
        if (primaryButton != null) {
            floatingActionsView.collapseSecondaryButtons(primaryButton);
        }
        getContext().startActivity(FollowActivity.getFollowIntent(getContext(), followType));
    }

    private View createNoContentView(ViewGroup container) {
        // The container supplies only the context and layout params; the view is not attached
        // here.
        View noMatchesView = LayoutInflater.from(container.getContext()).inflate(R.layout.myscore_no_content, container, false);
        TextView noContentText = (TextView) noMatchesView.findViewById(R.id.txt_no_content);
        ImageView imgFollowHeart = (ImageView) noMatchesView.findViewById(R.id.img_follow_heart);

        imgFollowHeart.setImageResource(R.drawable.follow_heart_border_dark_blue);
        imgFollowHeart.setVisibility(View.VISIBLE);
        noContentText.setText(R.string.myscore_following_no_content);
        setupFloatingActionButtons((FloatingActionsView) noMatchesView.findViewById(R.id.floating_actions_container));
        return noMatchesView;
    }

    @Override
    public void pageViewAnalytics() {
        dagger.getScoreAnalytics().tagPageView("myscore", "feed", null, getPageAnalyticsExtra(), false);
    }

    @Override
    protected void pageRefreshAnalytics(boolean isAuto) {
        dagger.getScoreAnalytics().tagPageRefresh("myscore", "feed", null, getPageAnalyticsExtra(), isAuto, false);
    }

    private HashMap<String, Object> getPageAnalyticsExtra() {
        // These extras are shared by the page-view and the page-refresh analytics calls.
        HashMap<String, Object> xtra = new HashMap<>();
        xtra.put("page_id", "/myscore/feed/");
        xtra.put("origin", "myscore");
        return xtra;
    }
}
