/*
 * Builds and binds the feed row shown while more items load: a single progress bar that is hidden
 * once the feed metadata reports an infinite-scroll id of 0 and shown otherwise.
 */
package com.fenvedex.esports.myscore.feed.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.myscore.feed.network.model.FeedMeta;

public class FeedLoadingMoreViewBinder extends ViewBinder<FeedMeta, FeedLoadingMoreViewBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.myscore_feed_loading_more_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, FeedMeta meta) {
        // A null meta falls through to the visible branch, so the spinner keeps showing until
        // metadata with id 0 arrives; both branches set visibility because recycled holders keep
        // their last state.
        if(meta != null && meta.infinite_scroll_id==0){
            viewHolder.feedLoadingProgress.setVisibility(View.GONE);
        }else {
            viewHolder.feedLoadingProgress.setVisibility(View.VISIBLE);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        private final ProgressBar feedLoadingProgress;


        public ViewHolder(View itemView) {
            super(itemView);
            feedLoadingProgress = (ProgressBar) itemView.findViewById(R.id.feed_loading_progress);
        }

    }

}
