/*
 * Connects a sectioned RecyclerView adapter to the per-esport view binders. The constructor looks
 * up the binder set by slug and takes one binder for the item layout and one for the header
 * layout. The base class decides which rows are headers and which are items and calls the matching
 * create and bind hooks, each of which only forwards to the chosen binder.
 */
package com.fenvedex.framework.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvedex.esports.Find;
import com.fenvedex.esports.content.common.ViewBinder;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.adapter.header.Header;
import com.fenvedex.framework.binder.BaseBinder;

/**
 * Sectioned recycler adapter whose header and item rows are bound by the esport's view binders
 * for the given layouts.
 */
public class HeaderRecyclerAdapter<T> extends BaseHeaderRecyclerAdapter<T, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    /**
     * Raw type, so items of any T can be passed to it without a cast; the unchecked call is hidden
     * by the constructor's annotation.
     */
    protected final ViewBinder normalBinder;
    private final ViewBinder<Header, RecyclerView.ViewHolder> headerBinder;

    @SuppressWarnings("unchecked")
    public HeaderRecyclerAdapter(String slug, int itemLayoutRes, int headerLayoutRes) {
        // Binders are fetched once here, so both layouts must have a binder for this slug when the
        // adapter is built.
        BaseBinder binders = Find.bySlug(slug).getViewBinders();
        normalBinder = binders.getBinder(itemLayoutRes);
        headerBinder = binders.getBinder(headerLayoutRes);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return headerBinder.onCreateViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent) {
        return normalBinder.onCreateViewHolder(parent);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, Header header) {
        headerBinder.onBindViewHolder(holder, header);
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, T item) {
        normalBinder.onBindViewHolder(holder, item);
    }
}
