/*
 * Base recycler adapter for a player's game-record stats list with a header row, typed by record,
 * header holder and normal holder. It keeps the context, an inflater taken from it, and binder
 * fields for subclasses. setupRecyclerView finds the list inside a container, attaches this
 * adapter with header-aware dividers, and links its scrolling to the swipe-refresh layout.
 */
package com.fenvedex.esports.content.common.player.stats;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.PlayerGameRecord;
import com.fenvedex.framework.android.adapter.header.BaseHeaderRecyclerAdapter;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.framework.util.UIUtils;
import com.fenvedex.recycler.DividerItemDecoration;

/**
 * A base classes to be used for PlayerGameRecord Stats. Each player type should implement the V[H]'s as needed
 * <p/>
 */
public abstract class StatsAdapterPresenter<T extends PlayerGameRecord, HVH extends StatsHeaderBinder.ViewHolder, NVH extends RecyclerView.ViewHolder> extends BaseHeaderRecyclerAdapter<T, HVH, NVH> {
    protected Context context;
    protected LayoutInflater inflater;
    protected RecyclerView recyclerView;
    protected StatsHeaderBinder headerBinder;
    protected StatsViewBinder viewBinder;

    public StatsAdapterPresenter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    protected void setupRecyclerView(@IdRes int recyclerViewId, View container, MultiSwipeRefreshLayout swipeRefreshLayout) {
        // A null container skips all setup and leaves recyclerView null.
        if (container != null) {
            recyclerView = (RecyclerView) container.findViewById(recyclerViewId);
            recyclerView.setAdapter(this);
            // Dividers use the default inset margin and come from the header-specific factory,
            // matching this adapter's header-plus-items layout.
            DividerItemDecoration itemDecoration = DividerItemDecoration.createForHeaderRecyclerView(context, R.dimen.default_divider_inset_margin);
            recyclerView.addItemDecoration(itemDecoration);

            UIUtils.setupSwipeRefreshScrolling(swipeRefreshLayout, recyclerView);
        }
    }

}
