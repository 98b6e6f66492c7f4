/*
 * Creates the stats list header row. A subclass names only its layout, which is inflated into a
 * plain holder, and binding does nothing, so the header shows the layout's static content.
 */
package com.fenvedex.esports.content.common.player.stats;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.Header;

public abstract class StatsHeaderBinder extends ViewBinder<Header, StatsHeaderBinder.ViewHolder> {


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(getVhLayoutResourceId(), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, Header data) {

    }

    @LayoutRes
    protected abstract int getVhLayoutResourceId();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
