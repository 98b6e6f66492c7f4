package com.fenvedex.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DimenRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.fenvedex.suav.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * One pixel regardless of screen density, because createPixelLine passes it on as a pixel
     * height.
     */
    private static final int DEFAULT_DIVIDER_HEIGHT_PX = 1;
    private static final int DEFAULT_COLOR_RES_ID = R.color.default_divider_color;

    private final int height_px;
    private final Drawable divider;
    /**
     * By default every child is decorated.
     */
    private ItemDecorationStrategy decoration_strategy = new ItemDecorationStrategy() {
        @Override
        public boolean isDecorated(View child, RecyclerView parent) {
            return true;
        }
    };
    private int padding_left_px = 0;
    private int padding_right_px = 0;

    /**
     * @param height_px Height of the divider in pixels
     * @param divider   The drawable used to draw the divider
     */
    public DividerItemDecoration(int height_px, Drawable divider) {
        this.height_px = height_px;
        this.divider = divider;
    }

    /**
     * @param divider The drawable used to draw the divider
     */
    public DividerItemDecoration(Drawable divider) {
        // Drawables without an intrinsic size report -1, which would give a negative offset, so
        // use the constructor that takes a height for them.
        this.height_px = divider.getIntrinsicHeight();
        this.divider = divider;
    }

    /**
     * @return A DividerItemDecoration drawing a thin pixel line with the default divider color
     */
    public static DividerItemDecoration createDefaultPixelLine(Context context) {
        return createPixelLine(context, DEFAULT_COLOR_RES_ID);
    }

    /**
     * @param color_res_id Color resource id of the divider
     * @return A DividerItemDecoration drawing a thin pixel line with the specified color
     */
    public static DividerItemDecoration createPixelLine(Context context, int color_res_id) {
        int color = ContextCompat.getColor(context, color_res_id);
        return new DividerItemDecoration(DEFAULT_DIVIDER_HEIGHT_PX, new ColorDrawable(color));
    }

    /**
     * @param context
     * @return A DividerItemDecoration with the default material margin as left and right padding
     */
    public static DividerItemDecoration createForHeaderRecyclerView(Context context) {
        // Uses the same default margin on both sides of the line.
        return createForHeaderRecyclerView(context, R.dimen.default_material_margin);
    }

    /**
     * @param context
     * @param padding_dp
     * @return A DividerItemDecoration with the given padding in dp
     */
    public static DividerItemDecoration createForHeaderRecyclerView(Context context, @DimenRes int padding_dp) {
        return DividerItemDecoration.createDefaultPixelLine(context)
                .withLeftPadding(context.getResources().getDimensionPixelSize(padding_dp))
                .withRightPadding(context.getResources().getDimensionPixelSize(padding_dp))
                .withDecorationStrategy(new ItemDecorationStrategy.HeaderRecyclerDivider());
    }

    /**
     * @param context
     * @param left_padding_dp
     * @return A DividerItemDecoration with padding only on the left side
     */
    public static DividerItemDecoration createForHeaderRecyclerViewWithOnlyLeftPadding(Context context, @DimenRes int left_padding_dp) {
        // Right padding stays 0, so the line runs up to the parent's right padding edge.
        return DividerItemDecoration.createDefaultPixelLine(context)
                .withLeftPadding(context.getResources().getDimensionPixelSize(left_padding_dp))
                .withDecorationStrategy(new ItemDecorationStrategy.HeaderRecyclerDivider());
    }

    /**
     * @param context
     * @return A DividerItemDecoration with an inset left padding and the default material margin as right padding
     */
    public static DividerItemDecoration createForHeaderRecyclerViewInset(Context context) {
        return DividerItemDecoration.createDefaultPixelLine(context)
                .withLeftPadding(context.getResources().getDimensionPixelSize(R.dimen.default_material_inset_margin))
                .withRightPadding(context.getResources().getDimensionPixelSize(R.dimen.default_material_margin))
                .withDecorationStrategy(new ItemDecorationStrategy.HeaderRecyclerDivider());
    }

    /**
     * Sets the strategy that decides whether to decorate a view
     *
     * @param strategy
     * @return This object to allow chaining operations
     */
    public DividerItemDecoration withDecorationStrategy(ItemDecorationStrategy strategy) {
        this.decoration_strategy = strategy;
        return this;
    }

    /**
     * @param padding_px Left padding of the divider in pixels
     * @return This object to allow chaining operations
     */
    public DividerItemDecoration withLeftPadding(int padding_px) {
        this.padding_left_px = padding_px;
        return this;
    }

    /**
     * @param padding_px Right padding of the divider in pixels
     * @return This object to allow chaining operations
     */
    public DividerItemDecoration withRightPadding(int padding_px) {
        this.padding_right_px = padding_px;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only visible children reserve the divider height; GONE and INVISIBLE ones get no space.
        if (decoration_strategy.isDecorated(view, parent) && view.getVisibility() == View.VISIBLE) {
            // Leaves room under the child for the line that onDraw paints in this space.
            outRect.bottom = height_px;
        }
    }

    @Override
    public void onDraw(Canvas canvas, final RecyclerView parent, RecyclerView.State state) {
        // While a layout animation runs, no lines are drawn because children are still moving. A
        // single redraw is requested once the animation ends.
        if (parent instanceof LayoutAnimatingRecyclerView
                && ((LayoutAnimatingRecyclerView) parent).isLayoutAnimating()) {
            // Add a callback to this specific recycler view to force invalidation on layout animation end.
            ((LayoutAnimatingRecyclerView) parent).setAdditionalLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener removes itself after one use, so later animations don't keep
                    // invalidating the view.
                    parent.invalidate();
                    ((LayoutAnimatingRecyclerView) parent).setAdditionalLayoutAnimationListener(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            // The line spans the parent width minus both the parent's padding and the divider
            // padding. Example: width 1080, no parent padding and 48 px divider padding on each
            // side give a line from 48 to 1032.
            int left = parent.getPaddingLeft() + padding_left_px;
            int right = parent.getWidth() - parent.getPaddingRight() - padding_right_px;

            int childCount = parent.getChildCount();
            // The last attached child never gets a line, and the strategy may exclude others as
            // well.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);

                if (decoration_strategy.isDecorated(child, parent)) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // Starts below the child's bottom margin, filling the height reserved in
                    // getItemOffsets.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + height_px;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(canvas);
                }
            }
        }
    }


}
