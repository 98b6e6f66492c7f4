/*
 * Gives feed events of an unknown type an empty, zero-height row, so each such event still has a
 * list item but nothing appears on screen.
 */
package com.fenvedex.esports.myscore.feed.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.esports.myscore.feed.network.model.NewsItemWrapper;

/**
 * Feed events of a type this version of the app does not know are not shown.
 */
public class FeedUnknownViewBinder extends ViewBinder<NewsItemWrapper, FeedUnknownViewBinder.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        // Full width with a height of 0, so the row takes no vertical space.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, NewsItemWrapper timelineEvent) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
