/*
 * Draws separators under team rows in the subscribed-teams list, using the theme's list divider
 * drawable. For each visible row it checks the next adapter position. If that is another row, the
 * divider is inset to start at the x position of the view set through setInsetAlignResource. If
 * the row is the last item or comes before a header, the divider spans the full width. Headers get
 * no divider.
 */
package com.fenvedex.subscription;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SubscriptionHeaderDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[] {android.R.attr.listDivider};

    private Drawable mDivider;
    private int insetAlignResId;

    public SubscriptionHeaderDividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // Reads android:listDivider from the context's theme; the TypedArray is recycled right
        // after reading, as the platform requires.
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    public void setInsetAlignResource(int insetAlignResId) {
        this.insetAlignResId = insetAlignResId;
    }

    private void drawInsetDivider(Canvas c, View child, int parentWidth) {
        if (child != null) {
            int insetAlignCoord[] = new int[2];
            // If the row lacks the align view, the coordinates stay 0 and the divider starts at
            // the left edge.
            View alignView = child.findViewById(insetAlignResId);
            if (alignView != null) {
                // Screen coordinates of the align view become the divider's left edge on the
                // canvas.
                alignView.getLocationOnScreen(insetAlignCoord);
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = insetAlignCoord[0];
            final int right = parentWidth;
            // The divider sits just below the row's bottom margin and is as tall as the drawable's
            // intrinsic height.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawFulLDivider(Canvas c, View child, int parentWidth) {
        if (child != null) {
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = 0;
            final int right = parentWidth;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int parentWidth = parent.getWidth();
        // itemCount covers the whole adapter, while childCount covers only laid-out views, so the
        // last-item test uses adapter positions.
        final int itemCount = state.getItemCount();
        final int childCount = parent.getChildCount();
        for (int j = 0; j < childCount; ++j) {
            View child = parent.getChildAt(j);
            final int i = parent.getChildAdapterPosition(child);
            // Views without an adapter position, such as ones being removed, are skipped.
            if (i != RecyclerView.NO_POSITION
                    && parent.getAdapter().getItemViewType(i) == SubscribedTeamsAdapterPresenter.VIEW_TYPE_ROW) {
                // Example: for items "CS", Y, "Dota", X, Z, Y gets a full divider because a header
                // follows, X gets an inset divider because Z follows, and Z gets a full divider as
                // the last item.
                if (i == itemCount - 1) {
                    // Last row so draw full divider
                    drawFulLDivider(c, child, parent.getWidth());
                } else if (parent.getAdapter().getItemViewType(i + 1) == SubscribedTeamsAdapterPresenter.VIEW_TYPE_ROW) {
                    // Draw insetDivider
                    drawInsetDivider(c, child, parentWidth);
                }else {
                    // Draw full divider
                    drawFulLDivider(c, child, parentWidth);
                }
            }
        }
    }
}
