/*
 * Backs the feed list by holding the timeline items and feed meta handed over by presentData. It
 * turns each item's FeedEventType ordinal into a view type and hands creating and binding of
 * holders to one binder per type. When the meta has a positive infinite_scroll_id, one footer row
 * with a reserved view type is added after the items. Binding that footer calls the load-more
 * listener, so the owner can fetch the next page and call presentData again with the grown array.
 */
package com.fenvedex.esports.myscore.feed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvedex.esports.myscore.feed.binder.FeedLoadingMoreViewBinder;
import com.fenvedex.esports.myscore.feed.binder.FeedMatchViewBinder;
import com.fenvedex.esports.myscore.feed.binder.FeedNewsViewBinder;
import com.fenvedex.esports.myscore.feed.binder.FeedPlayerViewBinder;
import com.fenvedex.esports.myscore.feed.binder.FeedUnknownViewBinder;
import com.fenvedex.esports.myscore.feed.network.model.FeedMeta;
import com.fenvedex.esports.myscore.feed.network.model.NewsItemWrapper;

import java.util.ArrayList;
import java.util.Arrays;

class MyScoreFeedAdapter extends RecyclerView.Adapter {
    /**
     * Checked before any ordinal lookup, so the footer's view type never reaches
     * FeedEventType.values().
     */
    private static final int VIEW_TYPE_LOADING_MORE = 9999;
    private final OnLoadMoreListener             loadMoreListener;
    private final FeedLoadingMoreViewBinder      feedLoadingMoreViewBinder;
    private final FeedMatchViewBinder            feedMatchViewBinder;
    private final FeedNewsViewBinder             feedNewsViewBinder;
    private final FeedPlayerViewBinder           feedPlayerViewBinder;
    private final FeedUnknownViewBinder          feedUnknownViewBinder;
    /**
     * Starts empty and feedMeta starts null, so getItemCount is 0 until presentData succeeds.
     */
    private       ArrayList<NewsItemWrapper>     rvTimelineEvents       = new ArrayList<>();
    private       FeedMeta                       feedMeta;

    MyScoreFeedAdapter(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        feedLoadingMoreViewBinder = new FeedLoadingMoreViewBinder();
        feedMatchViewBinder = new FeedMatchViewBinder();
        feedNewsViewBinder = new FeedNewsViewBinder();
        feedPlayerViewBinder = new FeedPlayerViewBinder();
        feedUnknownViewBinder = new FeedUnknownViewBinder();
    }

    /**
     * An empty array returns false and keeps the previous list and meta, so the caller can show
     * its no-content view. Otherwise both are replaced and the whole list is refreshed. For
     * example, 20 items with a positive scroll id give 21 rows.
     */
    public boolean presentData(NewsItemWrapper[] newsItemWrappers, FeedMeta feedMeta) {
        if (newsItemWrappers.length == 0) {
            return false;
        }
        this.feedMeta = feedMeta;
        rvTimelineEvents = new ArrayList<>(Arrays.asList(newsItemWrappers));
        notifyDataSetChanged();
        return true;
    }

    private boolean canLoadMore() {
        // A null meta or a scroll id of 0 or less means there is no further page, so the footer
        // row disappears.
        return feedMeta != null && feedMeta.infinite_scroll_id > 0;
    }

    @Override
    public int getItemCount() {
        return rvTimelineEvents.size() + (canLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 items and a footer, the count is 21 and only position 20 is the footer. Every
        // other position indexes the list directly.
        if (canLoadMore() && position == getItemCount() - 1) {
            return VIEW_TYPE_LOADING_MORE;
        } else {
            NewsItemWrapper streamEventItem = rvTimelineEvents.get(position);
            // A null entry takes the base adapter's default view type instead of an ordinal.
            return streamEventItem != null ? streamEventItem.getFeedEventType().ordinal() : super.getItemViewType(position);
        }
    }

    private NewsItemWrapper.FeedEventType getFeedTimelineItemType(int viewType) {
        // This reverses the ordinal mapping in getItemViewType. A value outside the enum's range
        // throws, so callers test for VIEW_TYPE_LOADING_MORE first.
        return NewsItemWrapper.FeedEventType.values()[viewType];
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_LOADING_MORE) {
            viewHolder = feedLoadingMoreViewBinder.onCreateViewHolder(parent);
        } else switch (getFeedTimelineItemType(viewType)) {
            case Match:
                viewHolder = feedMatchViewBinder.onCreateViewHolder(parent);
                break;
            case Article:
                viewHolder = feedNewsViewBinder.onCreateViewHolder(parent);
                break;
            case Player:
                viewHolder = feedPlayerViewBinder.onCreateViewHolder(parent);
                break;
            // Any event type without its own binder gets the generic holder.
            default:
                viewHolder = feedUnknownViewBinder.onCreateViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            if (getItemViewType(position) == VIEW_TYPE_LOADING_MORE) {
                //bind the loading footer and call for more data
                feedLoadingMoreViewBinder.onBindViewHolder((FeedLoadingMoreViewBinder.ViewHolder) viewHolder, feedMeta);
                // This runs every time the footer is bound, which happens as it scrolls into view.
                // Whether a request actually goes out is left to the listener.
                loadMoreListener.onLoadMore();
            } else {
                int viewType = getItemViewType(position);
                NewsItemWrapper timelineEvent = rvTimelineEvents.get(position);
                // Each cast relies on onCreateViewHolder having built this holder with the same
                // binder for this view type, so the two switches must stay matched case for case.
                switch (getFeedTimelineItemType(viewType)) {
                    case Match:
                        feedMatchViewBinder.onBindViewHolder((FeedMatchViewBinder.ViewHolder) viewHolder, timelineEvent);
                        break;
                    case Article:
                        feedNewsViewBinder.onBindViewHolder((FeedNewsViewBinder.ViewHolder) viewHolder, timelineEvent);
                        break;
                    case Player:
                        feedPlayerViewBinder.onBindViewHolder((FeedPlayerViewBinder.ViewHolder) viewHolder, timelineEvent);
                        break;
                    default:
                        feedUnknownViewBinder.onBindViewHolder((FeedUnknownViewBinder.ViewHolder) viewHolder, timelineEvent);
                }
            }
        }
    }

    /**
     * Implemented by the owning page to request the next page of the feed.
     */
    interface OnLoadMoreListener {
        void onLoadMore();
    }
}
