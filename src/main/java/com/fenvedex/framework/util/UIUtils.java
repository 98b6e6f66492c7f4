/*
 * Static helpers for Android screens: they read the screen size class and orientation, get the
 * display size, convert dp to pixels, hide the soft keyboard and find a view's on-screen center.
 * One group drives a collapsing detail header. configureCollapsingDetailHeader scales and moves
 * the header image and fades the given views from a single scroll offset, while
 * tryEnableSwipeRefresh and the setupSwipeRefreshScrolling overloads keep pull-to-refresh off
 * unless the header and the content are at their top. The fade helpers animate alpha and
 * visibility together, and the comparison-row helpers parse numeric strings into bar weights and
 * colors through setupBar. The class keeps no state apart from the public hasJellybeanAPI flag.
 */
package com.fenvedex.framework.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.MultiSwipeRefreshLayout;
import com.fenvedex.util.FABScrollBehavior;

public class UIUtils
{
    /**
     * Scroll distance, in pixels, over which a fading header view goes from fully opaque to fully
     * transparent.
     */
    private static final int ALPHA_THRESHOLD_PIXELS = 40;
    /**
     * Read once when the class loads, from the platform version the app runs on.
     */
    public static boolean hasJellybeanAPI = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    /**
     * Smallest scale of the header image when the header is fully collapsed; the fully expanded
     * scale is twice this value.
     */
    private static final float TOOLBAR_DETAIL_IMAGE_MIN_SCALE = 0.5F;

    /**
     * The mask keeps only the size bits of screenLayout, and the >= test makes extra-large screens
     * count as large too.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean inLandscapeMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Unlike isLargeScreen, this is an exact match, so small, large and extra-large screens all
     * return false.
     */
    public static boolean isNormalScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    /**
     * Newer platforms fill a Point through getSize; older ones fall back to the single-value
     * getter. The result is in pixels for the default display.
     */
    public static int getDisplayWidth(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.x;
        }
        else {
            width = display.getWidth();
        }
        return width;
    }

    /**
     * Same steps as getDisplayWidth, but it returns the vertical size in pixels.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            width = size.y;
        }
        else {
            width = display.getHeight();
        }
        return width;
    }

    /**
     * Stops the refresh spinner only if it is running, and ignores a null layout.
     */
    public static void tryCompleteSwipeToRefresh(SwipeRefreshLayout refreshLayout) {
        if(refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Get a valid Bitmap image from a Drawable.
     * A BitmapDrawable's own bitmap is returned when present; otherwise the Drawable is drawn
     * onto a new bitmap, which falls back to 1x1 when the Drawable has no intrinsic size.
     *
     * @param drawable The drawable from which to get a valid Bitmap image.
     * @return Bitmap The resulting bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // When the drawable is a BitmapDrawable, its own bitmap object is returned and nothing new
        // is drawn.
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) drawable);
            if (bitmapDrawable.getBitmap() != null) {
                bitmap = bitmapDrawable.getBitmap();
                return bitmap;
            }
        }

        // Drawables such as solid colors report a size of -1, so a 1x1 bitmap is used instead of
        // passing zero or a negative size to createBitmap.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // This sets the bounds of the caller's drawable to the bitmap size, and those bounds stay
        // changed after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The percentage clamps the absolute offset to the range 0..1 of maxCollapseDistance. Example:
     * offset -100 with maxCollapseDistance 200 gives collapse_distance 100 and percent 0.5, and an
     * offset beyond 200 stays at 1.
     */
    public static void configureCollapsingDetailHeader(Resources res, int offset, int maxCollapseDistance, ImageView detailImageView, View... fadingViews)
    {
        /* Parallax offset ceiling determines the max transformation */
        int collapse_distance = Math.abs(offset);

        /* Determine percentage on transition */
        float percent_collapsing = Math.min(Math.max(0f, collapse_distance / (float) maxCollapseDistance), 1.0f);

        /* Scale Bitmap Image */
        float image_scale = ((1f-percent_collapsing) * TOOLBAR_DETAIL_IMAGE_MIN_SCALE) + TOOLBAR_DETAIL_IMAGE_MIN_SCALE;
        // Scale runs from 1.0 when expanded to 0.5 when collapsed; at percent 0.5 it is
        // 0.5*0.5+0.5 = 0.75. A pivot at x=0 keeps the image's left edge in place, so it shrinks
        // toward the left.
        detailImageView.setPivotX(0.0f);
        detailImageView.setScaleX(image_scale);
        detailImageView.setScaleY(image_scale);

        /* Fade Out Text With "Collapse Distance" */
        for(View fadingView : fadingViews) {
            // Fading uses the raw pixel distance, not the percentage, so text is gone after 40 px
            // whatever the total collapse distance is.
            configureDetailViewAlpha(fadingView, collapse_distance);
        }

        /* Scale margins with percent and base scale */
        int expanded_left_margin  = res.getDimensionPixelSize(R.dimen.toolbar_expanded_image_left_margin);
        int collapsed_left_margin = res.getDimensionPixelSize(R.dimen.toolbar_collapsed_image_left_margin);
        // Linear move from the expanded margin to the collapsed one. Example: expanded 32,
        // collapsed 16 and percent 0.5 give 0.5*16+16 = 24, and the cast truncates any fraction.
        int left_margin = (int) (((1f-percent_collapsing) * ((float) (expanded_left_margin - collapsed_left_margin))) + collapsed_left_margin);
        int expanded_top_margin  = res.getDimensionPixelSize(R.dimen.toolbar_expanded_image_top_margin);
        int collapsed_top_margin = res.getDimensionPixelSize(R.dimen.toolbar_collapsed_image_top_margin);
        int top_margin = (int) (((1f-percent_collapsing) * ((float) (expanded_top_margin - collapsed_top_margin))) + collapsed_top_margin);

        // The cast holds only while the image is a direct child of a CollapsingToolbarLayout; any
        // other parent throws ClassCastException.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) detailImageView.getLayoutParams();
        layoutParams.leftMargin = left_margin;
        layoutParams.topMargin = top_margin;
        // Setting the params again makes the view lay out with the new margins.
        detailImageView.setLayoutParams(layoutParams);
    }

    public static void configureFabScrollBehavior(FloatingActionButton fab_button)
    {
        /* Set Scroll Behavior When FAB is Included in Layout */
        if(fab_button != null) {
            // The FAB must sit directly in a CoordinatorLayout for this cast to hold. A null
            // button is skipped, for layouts without one.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fab_button.getLayoutParams();
            params.setBehavior(new FABScrollBehavior());
            fab_button.setLayoutParams(params);
        }
    }

    private static void configureDetailViewAlpha(View view, int verticalOffset)
    {
        /* Calculate Percent of Transition Offset and Set Appropriate Alpha */
        float distance = (float) ALPHA_THRESHOLD_PIXELS;
        // Offsets of 40 or more clamp to 1. Example: an offset of 10 gives 10/40 = 0.25 and alpha
        // 0.75, and 40 or more gives alpha 0. Callers pass a non-negative distance.
        distance = Math.min(ALPHA_THRESHOLD_PIXELS, verticalOffset) / distance;
        float alpha = 1 - distance;
        view.setAlpha(alpha);
    }

    public static void tryEnableSwipeRefresh(MultiSwipeRefreshLayout swipeRefreshLayout, int verticalOffset)
    {
        /* Disable SwipeRefresh On Scroll Up, Re-Enable On Settle */
        if(swipeRefreshLayout != null) {
            // Pull-to-refresh is allowed only when the header offset is exactly 0, that is, fully
            // expanded; any scroll turns it off until the header settles back.
            swipeRefreshLayout.setEnabled(verticalOffset == 0);
        }
    }

    public static void setupSwipeRefreshScrolling(MultiSwipeRefreshLayout swipeRefreshLayout, final View view)
    {
        /* Handle Child Scrolling to Enable/Disable SwipeRefresh */
        if(swipeRefreshLayout != null) {
            // The layout asks this callback before it starts a refresh gesture, and it only allows
            // one while the child cannot scroll up any further.
            swipeRefreshLayout.setCanChildScrollUpCallback(new MultiSwipeRefreshLayout.CanChildScrollUpCallback() {
                @Override
                public boolean canSwipeRefreshChildScrollUp() {
                    /* The argument determines direction of scrolling (negative for up) */
                    return view.canScrollVertically(-1);
                }
            });
        }
    }

    public static void setupSwipeRefreshScrolling(MultiSwipeRefreshLayout swipeRefreshLayout, final NestedScrollView nestedScrollView)
    {
        /* Handle Child Scrolling to Enable/Disable SwipeRefresh */
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setCanChildScrollUpCallback(new MultiSwipeRefreshLayout.CanChildScrollUpCallback() {
                @Override
                public boolean canSwipeRefreshChildScrollUp() {
                    // A NestedScrollView is checked through its scroll position instead: any
                    // scrollY above 0 means content is above the top edge.
                    return nestedScrollView.getScrollY() > 0;
                }
            });
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View current_focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (current_focus != null) imm.hideSoftInputFromWindow(current_focus.getWindowToken(), 0);
    }

    /**
     * Get the point in a View that represents the center in terms of screen coordinates.
     */
    public static Point getViewLocationOnScreen(View view) {
        Rect myViewRect = new Rect();
        // Only the visible part of the view counts, so for a partly clipped view the point is the
        // center of the part on screen.
        view.getGlobalVisibleRect(myViewRect);
        return new Point(myViewRect.centerX(), myViewRect.centerY());
    }

    public static float dpToPx(float dp) {
        // Uses the system display metrics, not those of an app context, so no Context is needed.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        // The cast truncates. Example: 3 dp at density 1.5 is 4.5 px, which becomes 4.
        return (int)UIUtils.dpToPx((float) dp);
    }

    public static void fadeIn(final View in) {
        fadeIn(in, 0);
    }

    public static void fadeIn(final View in, int delay) {
        fade(in, false, delay);
    }

    public static void fadeOut(final View out) {
        fade(out, true, 0);
    }

    public static void crossfade(final View out, final View in) {
        crossfade(out, in, 0);
    }

    /**
     * Both animations start after the same delay, so the two views change at once.
     */
    public static void crossfade(final View out, final View in, int delay) {
        fade(in, false, delay);
        fade(out, true, delay);
    }

    /**
     * Fading in sets alpha to 0 and makes the view VISIBLE when the animation starts, then
     * animates to 1. Fading out animates to 0, then hides the view with GONE.
     */
    private static void fade(final View view, boolean out, int delay) {
        ViewPropertyAnimator animator = view.animate();
        final float start_alpha = 0.0f;
        final float end_alpha   = 1.0f;
        if(out) {
            // Both branches set a listener because a ViewPropertyAnimator keeps its listener
            // across animations on the same view; setting a new one here replaces the listener of
            // any earlier fade.
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha goes back to 1 before the view is hidden, so showing it later without
                    // a fade does not leave it invisible.
                    view.setAlpha(end_alpha);
                    view.setVisibility(View.GONE);
                }
            });
        } else {
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setAlpha(start_alpha);
                    view.setVisibility(View.VISIBLE);
                }
            });
        }
        animator.alpha(out ? start_alpha : end_alpha).setStartDelay(delay).start();
    }

    /**
     * Fills a comparison row (item_row_comparison): label, both values and the two bars, weighted
     * by each side's share of the total. With swapSides the home side is shown on the left.
     */
    public static void setupComparisonRow(View row, ComparisonRowDetails details, boolean swapSides)
    {
        // Both totals must parse as numbers, or Float.parseFloat throws NumberFormatException.
        float away = Float.parseFloat(details.awayTotal);
        float home = Float.parseFloat(details.homeTotal);
        float total = away + home;
        // Each side gets its share of the sum as a percentage. Example: away 3 and home 1 give 75
        // and 25. With both at 0, each side gets 50 so the bars split evenly.
        float awayPercentage = total == 0 ? 50f : (away / total) * 100f;
        float homePercentage = total == 0 ? 50f : (home / total) * 100f;

        ((TextView) row.findViewById(R.id.txt_label)).setText(details.label);
        ((TextView) row.findViewById(R.id.txt_team1_value)).setText(swapSides ? details.homeText : details.awayText);
        ((TextView) row.findViewById(R.id.txt_team2_value)).setText(swapSides ? details.awayText : details.homeText);
        // Swapping moves the home value, percentage and color2 to the first slot, so each color
        // stays with its own team.
        setupBar(row.findViewById(R.id.bar_team1), swapSides ? homePercentage : awayPercentage, swapSides ? details.color2 : details.color1);
        setupBar(row.findViewById(R.id.bar_team2), swapSides ? awayPercentage : homePercentage, swapSides ? details.color1 : details.color2);
    }

    /**
     * Fills a progression comparison row (item_row_comparison_progression): each side's bar is filled
     * by its progress out of its total.
     */
    public static void setupDoubleComparisonRow(View row, DoubleComparisonRowDetails details)
    {
        // All four strings must be numeric, or Float.parseFloat throws.
        float awayProgress = Float.parseFloat(details.awayProgress);
        float awayTotal = Float.parseFloat(details.awayTotal);
        float homeProgress = Float.parseFloat(details.homeProgress);
        float homeTotal = Float.parseFloat(details.homeTotal);

        ((TextView) row.findViewById(R.id.txt_label)).setText(details.label);
        ((TextView) row.findViewById(R.id.txt_team1_value)).setText(details.awayText);
        ((TextView) row.findViewById(R.id.txt_team2_value)).setText(details.homeText);
        // The track views get the unfilled color, and the fill views drawn through setupBar show
        // the filled part.
        row.findViewById(R.id.progress_team1).setBackgroundColor(details.unfilledColor);
        row.findViewById(R.id.progress_team2).setBackgroundColor(details.unfilledColor);
        // The fill fraction is progress/total, clamped to 1. Example: 3 of 4 gives 0.75, 5 of 4
        // gives 1, and 0 of 0 gives 0. Any progress above a zero total also gives 1, since that
        // test comes first.
        setupBar(row.findViewById(R.id.fill_team1), awayProgress > awayTotal ? 1 : (awayTotal == 0 ? 0 : awayProgress / awayTotal), details.color1);
        setupBar(row.findViewById(R.id.fill_team2), homeProgress > homeTotal ? 1 : (homeTotal == 0 ? 0 : homeProgress / homeTotal), details.color2);
    }

    private static void setupBar(View bar, float weight, int color)
    {
        // The color is always applied, but the weight only changes when the bar sits in a
        // LinearLayout, since only its params have a weight field.
        bar.setBackgroundColor(color);
        ViewGroup.LayoutParams layoutParams = bar.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).weight = weight;
            bar.setLayoutParams(layoutParams);
        }
    }
}
