/*
 * Decides for each child view whether a RecyclerView decoration applies, based on the row's role
 * in the adapter. One strategy places dividers between rows and the other adds spacing after
 * cards. With an AbsHeaderRecyclerAdapter both strategies check header views, footer views and
 * section headers at the child's adapter position. Other StickyHeaderRecyclerAdapter subclasses
 * are checked with isHeader alone, any other adapter gets every view decorated, and with no
 * adapter nothing is decorated.
 */
package com.fenvedex.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A general interface to decide if an item should be decorated
 */
public interface ItemDecorationStrategy {

    /**
     * @return True if the view should be decorated. False otherwise
     */
    boolean isDecorated(View view, RecyclerView parent);

    /**
     * Adds a divider below all views except those that are at the bottom of a card or at the very bottom of the recycler view.
     */
    class HeaderRecyclerDivider implements ItemDecorationStrategy {

        @Override
        public boolean isDecorated(View view, RecyclerView parent) {
            boolean is_decorated = false;

            if (parent.getAdapter() != null) {
                // AbsHeaderRecyclerAdapter extends StickyHeaderRecyclerAdapter, so it must be
                // tested first or its header and footer views would be missed.
                if (parent.getAdapter() instanceof AbsHeaderRecyclerAdapter) {
                    final AbsHeaderRecyclerAdapter adapter = (AbsHeaderRecyclerAdapter) parent.getAdapter();
                    int position = parent.getChildAdapterPosition(view);

                    // A divider is drawn only inside a group. Example with items [H, a, b, H, c]:
                    // a is decorated, b is not because a header follows, and c is not because it
                    // is last.
                    if (!adapter.isHeaderView(position)
                            && !adapter.isFooterView(position)
                            && !adapter.isHeader(position)
                            && !(position + 1 < adapter.getItemCount() && adapter.isHeader(position + 1))
                            && !(position + 1 < adapter.getItemCount() && adapter.isFooterView(position + 1))
                            && position != adapter.getItemCount() - 1) {
                        is_decorated = true;
                    }
                } else if (parent.getAdapter() instanceof StickyHeaderRecyclerAdapter) {
                    final StickyHeaderRecyclerAdapter adapter = (StickyHeaderRecyclerAdapter) parent.getAdapter();
                    int position = parent.getChildAdapterPosition(view);

                    // Without header or footer views, only section headers, rows just before a
                    // header and the last row are skipped.
                    if (!adapter.isHeader(position)
                            && !(position + 1 < adapter.getItemCount() && adapter.isHeader(position + 1))
                            && position != adapter.getItemCount() - 1) {
                        is_decorated = true;
                    }
                } else {
                    // Any other adapter has no notion of sections, so every row gets a divider.
                    is_decorated = true;
                }
            }
            return is_decorated;
        }

    }

    /**
     * Adds spacing between cardviews
     */
    class HeaderRecyclerCardSpacing implements ItemDecorationStrategy {

        @Override
        public boolean isDecorated(View view, RecyclerView parent) {
            boolean is_decorated = false;

            if (parent.getAdapter() != null) {
                if (parent.getAdapter() instanceof AbsHeaderRecyclerAdapter) {
                    final AbsHeaderRecyclerAdapter adapter = (AbsHeaderRecyclerAdapter) parent.getAdapter();
                    int position = parent.getChildAdapterPosition(view);

                    // Unlike the divider, the last row of a group is decorated. Example with [H,
                    // a, b, H, c]: a, b and c are decorated and both headers are not.
                    if (!adapter.isHeaderView(position)
                            && !adapter.isFooterView(position)
                            && !adapter.isHeader(position)
                            && !(position + 1 < adapter.getItemCount() && adapter.isFooterView(position + 1))) {
                        is_decorated = true;
                    }
                } else if (parent.getAdapter() instanceof StickyHeaderRecyclerAdapter) {
                    final StickyHeaderRecyclerAdapter adapter = (StickyHeaderRecyclerAdapter) parent.getAdapter();
                    int position = parent.getChildAdapterPosition(view);

                    // Every non-header row is decorated, including the last one.
                    if (!adapter.isHeader(position)) {
                        is_decorated = true;
                    }
                } else {
                    is_decorated = true;
                }
            }
            return is_decorated;
        }
    }
}
