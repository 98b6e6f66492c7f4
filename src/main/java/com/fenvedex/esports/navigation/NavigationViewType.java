/*
 * Lists the kinds of drawer row and maps each to the layout and holder class its rows use.
 * Ordinals serve as RecyclerView view types and fromItemViewType turns them back. Reordering the
 * constants therefore changes the ints but keeps the mapping consistent.
 */
package com.fenvedex.esports.navigation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvedex.esports.R;

public enum NavigationViewType {
    ESPORT,
    SPOTLIGHT,
    SETTINGS,
    MYSCORE,
    TOP_NEWS,
    VIDEO,
    SEARCH,
    HEADER,
    DIVIDER;

    public int getItemViewType() {
        return ordinal();
    }

    /**
     * viewType must come from an ordinal; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static NavigationViewType fromItemViewType(int viewType) {
        return values()[viewType];
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder vh;
        switch (this) {
            case HEADER:
                vh = new NavigationViewHolders.Default(inflater.inflate(R.layout.item_navigator_header, viewGroup, false));
                break;
            case DIVIDER:
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass for the
                // divider, which has no views to bind.
                vh = new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_navigator_divider, viewGroup, false)) {
                };
                break;
            case SEARCH:
                vh = new NavigationViewHolders.Search(inflater.inflate(R.layout.item_navigator_search, viewGroup, false));
                break;
            // ESPORT, SPOTLIGHT, SETTINGS, MYSCORE, TOP_NEWS and VIDEO all share the esport row
            // layout and the Default holder.
            default:
                vh = new NavigationViewHolders.Default(inflater.inflate(R.layout.item_navigator_esport, viewGroup, false));
                break;
        }
        return vh;
    }
}
