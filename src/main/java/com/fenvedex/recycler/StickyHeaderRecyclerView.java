/*
 * Draws a copy of the current section header over the top of a vertical list, so it stays visible
 * while its rows scroll underneath. Each scroll and each adapter data change runs onScroll.
 * onScroll walks back from the first visible row to the nearest header, builds and caches an
 * off-screen view for it, and computes an upward offset when the next header reaches the top. An
 * item decoration paints that cached view after the children are drawn, and it skips this while
 * the layout animation runs. The cache is cleared whenever the adapter or its data changes,
 * because positions may have shifted.
 */
package com.fenvedex.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Recycler view that will keep the header view visible when scrolling through the adapter.
 */
public class StickyHeaderRecyclerView extends LayoutAnimatingRecyclerView {
    /**
     * The same object handed to super.setAdapter, kept with the sticky header type; null when no
     * adapter is set.
     */
    private StickyHeaderRecyclerAdapter adapter;
    /**
     * Header views keyed by adapter position, built once by getHeader and reused until the next
     * clear.
     */
    private Map<Integer, View> sticky_headers = new HashMap<>();
    /**
     * Adapter position of the header to draw, or -1 when nothing should stick.
     */
    private int current_header_position = -1;
    /**
     * Added to the header's top when drawing; it is zero or negative, lifting the header as the
     * next header approaches.
     */
    private float current_header_translation_y = 0;
    private boolean sticky_headers_enabled = true;

    public StickyHeaderRecyclerView(Context context) {
        super(context);
        init();
    }

    public StickyHeaderRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public StickyHeaderRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // onScroll and getStickyHeaderTranslationY cast the layout manager to LinearLayoutManager,
        // so swapping in another kind of layout manager would throw ClassCastException there.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recycler_view, int dx, int dy) {
                    super.onScrolled(recycler_view, dx, dy);

                    onScroll();
                }
            }
        );

        addItemDecoration(new RecyclerView.ItemDecoration() {
                // Will be called after all item views have been drawn
                @Override
                public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                    super.onDrawOver(canvas, parent, state);

                    if (sticky_headers_enabled && current_header_position >= 0 && !isLayoutAnimating()) {
                        View header = sticky_headers.get(current_header_position);
                        if (header != null) {
                            // save and restore keep the translation from affecting later drawing
                            // on the shared canvas.
                            canvas.save();
                            // top-left corner of your header
                            canvas.translate(header.getLeft(), header.getTop() + current_header_translation_y);
                            // getHeader laid the view out at 0,0, so after the translate it sits
                            // at the top edge of the list, shifted by the translation.
                            header.draw(canvas);
                            canvas.restore();
                        }
                    }
                }
            }
        );
    }

    /**
     * Picks the header for the current scroll position and refreshes its cached view and offset;
     * both the scroll listener and the data observer call it.
     */
    private void onScroll() {
        if (adapter == null || adapter.getItemCount() == 0) {
            // Once the cache is empty, the decoration finds no view for any position and draws
            // nothing.
            sticky_headers.clear();
            return;
        }

        if (sticky_headers_enabled) {
            // Find first visible header going back
            LinearLayoutManager layout_manager = (LinearLayoutManager) getLayoutManager();
            int first_visible_item = layout_manager.findFirstVisibleItemPosition();

            if (!adapter.shouldStickAt(first_visible_item)) {
                // If the flag isn't on, we can not check for header ever.
                current_header_position = -1;
                return;
            }

            // Walks backwards to the nearest header. For example, with headers at 0 and 5 and row
            // 7 first visible, it checks 7 and 6 and stops at 5. If no earlier row is a header, it
            // ends at -1 and the previous choice is left in place.
            int header_position = first_visible_item;
            while (header_position >= 0 && !adapter.isHeader(header_position)) {
                header_position -= 1;
            }

            if (header_position >= 0) {
                // A header view is built only once per position, until an adapter or data change
                // empties the cache.
                if (sticky_headers.get(header_position) == null) {
                    sticky_headers.put(header_position, getHeader(header_position));
                }

                current_header_position = header_position;
                // Must follow the assignment above, because getStickyHeaderTranslationY looks up
                // the header through current_header_position.
                current_header_translation_y = getStickyHeaderTranslationY();
            }
        }
    }

    /**
     * Creates and binds a fresh view holder from the adapter, separate from the list's own
     * children. It then measures the view at the list's exact width with unbounded height and lays
     * it out at the origin, so it can be drawn straight onto the canvas.
     */
    private View getHeader(int position) {
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);

        // Measure and lay out the header off-screen so it can be drawn over the list
        if (holder.itemView.getLayoutParams() == null) {
            // getChildMeasureSpec below reads width and height from the layout params, so a view
            // without params gets the layout manager's defaults.
            holder.itemView.setLayoutParams(getLayoutManager().generateDefaultLayoutParams());
        }

        int widthSpec = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
        // UNSPECIFIED height lets a wrap_content header take its natural height instead of being
        // capped by the list.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(getHeight(), View.MeasureSpec.UNSPECIFIED);

        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, 0, holder.itemView.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, 0, holder.itemView.getLayoutParams().height);

        holder.itemView.measure(childWidthSpec, childHeightSpec);
        holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());

        return holder.itemView;
    }

    /**
     * Returns how far to lift the sticky header so the next header pushes it up instead of being
     * drawn under it; 0 means no shift.
     */
    private float getStickyHeaderTranslationY() {
        float translation_y = 0;

        View header = sticky_headers.get(current_header_position);
        if (header != null) {
            LinearLayoutManager layout_manager = (LinearLayoutManager) getLayoutManager();
            int first_visible_item = layout_manager.findFirstVisibleItemPosition();

            // An offset applies only when the row after the first visible one is a header, or when
            // the first visible row is the last item.
            if ((first_visible_item + 1 < adapter.getItemCount() && adapter.isHeader(first_visible_item + 1)) || first_visible_item == adapter.getItemCount() - 1) {
                View first_child = getChildAt(0);
                if (first_child != null) {
                    int first_child_height = first_child.getHeight();
                    int first_child_top = first_child.getTop();
                    int sticky_header_height = header.getHeight();

                    // Worked example: first child height 100, top -60, header height 56. Then 100
                    // - 60 = 40, which is less than 56, so the translation is 100 - 56 - 60 = -16.
                    // That puts the header's bottom at 40, matching the first child's bottom. A
                    // first child shorter than the header gives no offset.
                    if (first_child_height >= sticky_header_height && ((first_child_height + first_child_top) < sticky_header_height)) {
                            translation_y = first_child_height - sticky_header_height + first_child_top;
                    }
                }
            }
        }

        return translation_y;
    }

    /**
     * Disabling stops onScroll from changing the choice and stops the decoration from drawing, but
     * keeps the cache and current position.
     */
    public void setStickyHeadersEnabled(boolean sticky_headers_enabled) {
        this.sticky_headers_enabled = sticky_headers_enabled;
    }

    /**
     * Accepts only a StickyHeaderRecyclerAdapter or null and throws a RuntimeException otherwise;
     * with null, the cache is cleared and no observer is registered.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(adapter_observer);
        }

        if (adapter != null && !(adapter instanceof StickyHeaderRecyclerAdapter)) {
            throw new RuntimeException("StickyHeaderRecyclerView must be used with a StickyHeaderRecyclerAdapter");
        } else {
            this.adapter = (StickyHeaderRecyclerAdapter) adapter;
            if (this.adapter != null) {
                this.adapter.registerAdapterDataObserver(adapter_observer);
            }

            // Cached views were built from the old adapter's positions and view types.
            sticky_headers.clear();

            super.setAdapter(adapter);
        }
    }

    /**
     * Every kind of change funnels into onChanged, which rebuilds the cache from scratch instead
     * of shifting cached positions.
     */
    private final RecyclerView.AdapterDataObserver adapter_observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            sticky_headers.clear();
            onScroll();
        }

        @Override
        public void onItemRangeChanged(int position_start, int item_count) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int position_start, int item_count) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int position_start, int item_count) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int from_position, int to_position, int item_count) {
            onChanged();
        }
    };
}
