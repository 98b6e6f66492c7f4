package com.fenvedex.recycler;

import android.support.v7.widget.RecyclerView;

/**
 * StickyHeaderRecyclerView throws on any other adapter type and calls both methods below with
 * adapter positions while scrolling.
 */
public abstract class StickyHeaderRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Returns whether or not a view at a given position should stick if the user has scrolled
     * beyond the header and needs to see the header value.
     *
     * @param position the row position in the adapter
     * @return true if the value at this position should stick false otherwise
     */
    public abstract boolean shouldStickAt(int position);

    /**
     * Returns whether or not a view at a given position is a header.
     *
     * @param position the row position in the adapter
     * @return true if the value is a header false otherwise
     */
    public abstract boolean isHeader(int position);
}
