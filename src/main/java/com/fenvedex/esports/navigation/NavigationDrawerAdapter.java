/*
 * Backs the navigation drawer list with its own copy of the items, the selected index and a single
 * selection listener. Each row's view type is its item's NavigationViewType ordinal, which
 * NavigationViewType turns back into a view holder; the item then fills that holder. Clicks on
 * clickable rows report their position and item to the listener, which decides whether to change
 * the selection.
 */
package com.fenvedex.esports.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NavigationDrawerAdapter extends RecyclerView.Adapter {

    public interface OnSelectListener {
        void onSelect(int position, NavigationDrawerItem item);
    }

    private final ArrayList<NavigationDrawerItem> items;
    private OnSelectListener listener;
    /**
     * Starts at NO_POSITION. Every change redraws all rows, so only the row at this index shows as
     * selected.
     */
    private int selectedPosition;

    public NavigationDrawerAdapter() {
        this.items = new ArrayList<>();
        this.selectedPosition = RecyclerView.NO_POSITION;
    }

    /**
     * The given items are copied into the owned list, so later changes to the caller's list don't
     * reach the adapter.
     */
    public void setItems(ArrayList<NavigationDrawerItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<NavigationDrawerItem> getItems() {
        return items;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NavigationViewType navigationViewType = NavigationViewType.fromItemViewType(viewType);
        return navigationViewType.createViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        final NavigationDrawerItem item = items.get(position);

        // The raw call relies on the holder having been created for this item's type, making it
        // the holder class the item's VH parameter expects.
        item.onBindViewHolder(holder);
        holder.itemView.setSelected(pos == selectedPosition);
        if (item.isClickable()) {
            // The listener captures the position at bind time. setItems and setSelectedPosition
            // both rebind every row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(pos, item);
                    }
                }
            });
        } else {
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
