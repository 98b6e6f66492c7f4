/*
 * Builds one text tab per ViewPager page inside a horizontally scrolling strip and paints a
 * colored bar under the selected tab. setViewPager fills the strip from the adapter's page titles
 * and registers a page listener; as the pager scrolls, the listener hands the page position and
 * scroll fraction to the strip, which redraws the bar between two tabs, and scrolls this view so
 * the tab stays in sight. A tab click moves the pager, which then feeds the same listener. Tabs
 * are created only inside setViewPager, so the strip reflects the adapter as it was at that call.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of tabs for a ViewPager, with an indicator under the selected tab that follows
 * the pager's scrolling.
 */
public class ESportsSlidingTabLayout extends HorizontalScrollView {

    /**
     * Gap in dp left to the left of the selected tab when scrolling, so part of the previous tab
     * stays visible.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;
    /**
     * Height in dp of the bar drawn along the strip's bottom edge.
     */
    private static final int INDICATOR_THICKNESS_DIPS = 3;

    /**
     * The single child of this scroll view; its children are the tab views in page order, so child
     * index equals page position.
     */
    private final TabStrip tabStrip;
    private final int titleOffset;
    /**
     * Null until setViewPager; read by tab clicks and on attach.
     */
    private ViewPager viewPager;

    public ESportsSlidingTabLayout(Context context) {
        this(context, null);
    }

    public ESportsSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESportsSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width when the tabs together are narrower.
        setFillViewport(true);
        titleOffset = dips(TITLE_OFFSET_DIPS);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Clears the old tabs first so a repeated call does not append a second set.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new PageListener());
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter leaves the strip empty; scrollToTab and the strip's onDraw
        // then return early on zero children.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy for the click listener to capture.
            final int position = i;
            TextView tabView = new TextView(getContext());
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
            tabView.setAllCaps(true);
            int padding = dips(TAB_VIEW_PADDING_DIPS);
            tabView.setPadding(padding, padding, padding, padding);
            tabView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager's scroll then reaches the page listener, which moves the bar and
                    // scroll position.
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Brings the current page's tab into view once the view is attached.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Ignores indexes with no tab, including any call before tabs exist.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // E.g. tab 2 with left 300px, offset 0 and a 24dp gap at density 2 (48px) scrolls to
            // 252.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            // The first tab at rest is not shifted, so it stays flush with the left edge.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= titleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    private int dips(int dips) {
        // applyDimension returns a float and the cast truncates, e.g. 3dp at density 1.5 gives
        // 4.5, stored as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getResources().getDisplayMetrics());
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Skips pages that have no matching tab.
            if (position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // Fraction of the current tab's width, e.g. 0.5 of a 200px tab adds 100px, so the
            // scroll moves smoothly between tabs.
            int extraOffset = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Kept so onPageSelected can tell a settled pager from one still being dragged or
            // settling.
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // While the pager is moving, onPageScrolled already updates the bar and scroll, so
            // only an idle selection jumps here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
        }
    }

    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        /**
         * Default single color; colors are picked per tab by position modulo the array length.
         */
        private int[] indicatorColors = new int[] {0xFF33B5E5};
        private int selectedPosition;
        /**
         * Fraction toward the next tab, set with selectedPosition by onViewPagerPageChanged and
         * read by onDraw.
         */
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; the bar needs it.
            setWillNotDraw(false);
        }

        void setSelectedIndicatorColors(int... colors) {
            indicatorColors = colors;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            selectedPosition = position;
            selectionOffset = positionOffset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int childCount = getChildCount();
            if (childCount == 0) {
                return;
            }
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            // Colors cycle by tab, e.g. with two colors tab 3 uses the second.
            int color = indicatorColors[selectedPosition % indicatorColors.length];

            // Blends toward the next tab's edges, e.g. offset 0.25 with current left 0 and next
            // left 200 gives left 50.
            if (selectionOffset > 0f && selectedPosition < childCount - 1) {
                View nextTitle = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * nextTitle.getLeft() + (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() + (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(color);
            // Bar spans the blended left-right range and the bottom INDICATOR_THICKNESS_DIPS of
            // the strip.
            canvas.drawRect(left, getHeight() - dips(INDICATOR_THICKNESS_DIPS), right, getHeight(), indicatorPaint);
        }
    }
}
