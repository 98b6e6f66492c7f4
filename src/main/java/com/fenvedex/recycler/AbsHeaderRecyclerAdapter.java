/*
 * Lays out adapter positions in three blocks: caller-supplied header views, then the wrapped
 * items, then footer views. When the item list is empty and progress is on, the middle block holds
 * one progress slot. View types encode the block: header views use 10000 plus their index, footer
 * views use 20000 plus their index, and the progress slot uses 30000, while items keep their
 * ItemWrapper type. onCreateViewHolder decodes these types, and onBindViewHolder sends section
 * headers and normal items to the subclass. isHeaderView, isFooterView and isHeader let
 * decorations and the sticky logic tell the blocks apart.
 */
package com.fenvedex.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.suav.R;

import java.util.ArrayList;

/**
 * Abstract base class that uses ItemWrapper to display different items in a single recycler view
 * @param <HeaderItem> The class of the sticky item
 * @param <NormalItem> The class of the items needed to display
 */
public abstract class AbsHeaderRecyclerAdapter<HeaderItem, NormalItem, HeaderViewHolder extends RecyclerView.ViewHolder, NormalViewHolder extends RecyclerView.ViewHolder> extends StickyHeaderRecyclerAdapter {

    /**
     * Item view types from ItemWrapper must stay below 10000; a higher type would be read as a
     * header, footer or progress view in onCreateViewHolder.
     */
    protected static final int VIEW_TYPE_HEADER = 0;
    protected static final int VIEW_TYPE_NORMAL = 1;
    /**
     * The offsets stay distinct only while there are fewer than 10000 header views and fewer than
     * 10000 footer views.
     */
    private static final int VIEW_TYPE_HEADER_VIEW = 10000;
    private static final int VIEW_TYPE_FOOTER_VIEW = 20000;
    private static final int VIEW_TYPE_PROGRESS_VIEW = 30000;

    @NonNull
    private final ArrayList<ItemWrapper> items = new ArrayList<>();
    @NonNull
    private final ArrayList<View> header_views = new ArrayList<>();
    @NonNull
    private final ArrayList<View> footer_views = new ArrayList<>();
    /**
     * When true and there are no items, one progress slot takes the place of the items; it has no
     * effect while items exist.
     */
    private boolean shouldShowProgress = false;

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract NormalViewHolder onCreateNormalViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HeaderViewHolder holder, HeaderItem item);

    public abstract void onBindNormalViewHolder(NormalViewHolder holder, NormalItem item);

    /**
     * The entries are copied into the adapter's own list, so later changes to items_list are not
     * seen until setItems is called again.
     */
    public void setItems(ArrayList<ItemWrapper> items_list){
        items.clear();
        items.addAll(items_list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list; a caller that changes it must trigger a refresh itself.
     */
    public ArrayList<ItemWrapper> getItems(){
        return items;
    }

    /**
     * Adds a custom view above the items and refreshes the adapter.
     *
     * @param v: The custom view.
     */
    public void addHeaderView(View v){
        header_views.add(v);
        notifyDataSetChanged();
    }

    /**
     * Adds a custom view below the items and refreshes the adapter.
     *
     * @param v: The custom view.
     */
    public void addFooterView(View v) {
        footer_views.add(v);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View v) {
        if (header_views.remove(v)) {
            notifyDataSetChanged();
        }
    }

    public void removeFooterView(View v) {
        if (footer_views.remove(v)) {
            notifyDataSetChanged();
        }
    }

    public int getHeaderViewCount(){
        return header_views.size();
    }

    public int getFooterViewCount(){
        return footer_views.size();
    }

    public void setShouldShowProgress(boolean shouldShowProgress) {
        this.shouldShowProgress = shouldShowProgress;
        notifyDataSetChanged();
    }



    @Override
    public int getItemViewType(int position) {
        // Example with 2 header views, 3 items and 1 footer: position 1 gives 10001, position 5
        // gives 5 - (2 + 3) + 20000 = 20000, and position 3 gives the type of items[1].
        if(!header_views.isEmpty() &&
                position < header_views.size()){
            return position + VIEW_TYPE_HEADER_VIEW;
        }else if(!footer_views.isEmpty() &&
                position >= header_views.size() + getItemsSize()){
            return position - (header_views.size() + getItemsSize()) + VIEW_TYPE_FOOTER_VIEW;
        }else{
            // Only the progress slot can reach here with an empty list, because getItemsSize
            // counts it as one position.
            if (items.isEmpty()) {
                return VIEW_TYPE_PROGRESS_VIEW;
            } else {
                return items.get(position - header_views.size()).getViewType();
            }
        }
    }

    private int getItemsSize() {
        // With progress on and no items the middle block has size 1; with progress off an empty
        // list adds 0 positions.
        return shouldShowProgress ? Math.max(items.size(), 1) : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int view_type) {
        final RecyclerView.ViewHolder view_holder;

        // Progress is checked first because 30000 would also pass the footer test below.
        if (view_type == VIEW_TYPE_PROGRESS_VIEW) {
            final View progress_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_recycler_progress, parent, false);
            view_holder = new RecyclerView.ViewHolder(progress_view){};
            view_holder.setIsRecyclable(false);
        } else if (view_type >= VIEW_TYPE_FOOTER_VIEW) {
                View header_view = footer_views.get(view_type - VIEW_TYPE_FOOTER_VIEW);
                view_holder = new RecyclerView.ViewHolder(header_view){};
                view_holder.setIsRecyclable(false);
        } else if (view_type >= VIEW_TYPE_HEADER_VIEW) {
                View header_view = header_views.get(view_type - VIEW_TYPE_HEADER_VIEW);
                view_holder = new RecyclerView.ViewHolder(header_view){};
                view_holder.setIsRecyclable(false);
        } else {
            switch (view_type) {
                case AbsHeaderRecyclerAdapter.VIEW_TYPE_HEADER:
                    view_holder = onCreateHeaderViewHolder(parent);
                    // Section header holders are not recyclable; normal item holders are.
                    view_holder.setIsRecyclable(false);
                    break;
                default:
                    view_holder = onCreateNormalViewHolder(parent);
                    break;
            }
        }

        return view_holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view_holder, int position) {

        // Header views, footer views and the progress slot have nothing to bind; the empty-list
        // check keeps the progress slot from indexing into items.
        if (!isHeaderView(position) && !isFooterView(position)) {
            if (!items.isEmpty()) {
                final ItemWrapper item_wrapper = items.get(position - header_views.size());

                switch (item_wrapper.getViewType()) {
                    case VIEW_TYPE_HEADER:
                        onBindHeaderViewHolder((HeaderViewHolder) view_holder, (HeaderItem) item_wrapper.getItem());
                        break;
                    default:
                        onBindNormalViewHolder((NormalViewHolder) view_holder, (NormalItem) item_wrapper.getItem());
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: 2 header views, no items, progress on and 1 footer give 2 + 1 + 1 = 4
        // positions.
        return header_views.size() + getItemsSize() + footer_views.size();
    }

    public boolean isHeaderView(int position) {
        return !header_views.isEmpty() && position < header_views.size();
    }

    public boolean isFooterView(int position) {
        return !footer_views.isEmpty() && position >= header_views.size() + getItemsSize();
    }

    @Override
    public boolean isHeader(int position) {
        boolean is_header = false;

        if (!isHeaderView(position) && !isFooterView(position)) {
            int items_index = position - header_views.size();
            // The bounds check keeps the progress slot, which has no backing item, from being
            // treated as a header.
            if (items_index >= 0 && items_index < items.size()) {
                is_header = items.get(items_index).getViewType() == VIEW_TYPE_HEADER;
            }
        }

        return is_header;
    }

    @Override
    public boolean shouldStickAt(int position) {
        // Items and the progress slot may stick, but caller-supplied header and footer views never
        // do.
        return !isHeaderView(position) && !isFooterView(position);
    }
}
