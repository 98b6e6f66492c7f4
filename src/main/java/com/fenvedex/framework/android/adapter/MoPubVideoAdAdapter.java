/*
 * Wraps another RecyclerView adapter and presents its rows as its own: view creation, binding,
 * view types, ids and counts all forward to the wrapped adapter at the same position. The observer
 * registered in the constructor mirrors each change of the wrapped adapter onto this one, so a
 * RecyclerView attached to the wrapper updates when the inner data changes. loadAds() only logs
 * the config it is given.
 */
package com.fenvedex.framework.android.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvedex.esports.ads.AdConfig;
import com.fenvedex.util.ScoreLogger;

/**
 * Recycler adapter that places native ads among the rows of the wrapped adapter. The ad service is
 * not available to this build: no ads are inserted and the wrapped adapter's rows pass through.
 */
public class MoPubVideoAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String LOG_TAG = MoPubVideoAdAdapter.class.getSimpleName();

    private final RecyclerView.Adapter adapter;

    public MoPubVideoAdAdapter(Activity activity, RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // No rows are added, so each notice passes its positions through unchanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is sent as a full change, since notifyItemMoved() takes one position pair
                // while a move here may cover several items.
                notifyDataSetChanged();
            }
        });
    }

    public void loadAds(AdConfig adConfig) {
        ScoreLogger.d(LOG_TAG, "no native ads for " + adConfig);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the wrapped adapter's own, so each holder it creates is bound by that
        // same adapter.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
