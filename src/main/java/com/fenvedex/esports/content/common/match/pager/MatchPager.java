/*
 * A view pager for the pages of a match that can switch off swiping and reports a page view
 * analytics call whenever a page becomes current. Page selection, and an explicit move to page 0,
 * post a shared runnable. That runnable looks up the current fragment, marks it visible and asks
 * it to tag the view. Each page must be a BaseRefreshableFragment served by an ArrayPagerAdapter.
 */
package com.fenvedex.esports.content.common.match.pager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.commonsware.cwac.pager.ArrayPagerAdapter;
import com.fenvedex.framework.android.fragment.BaseRefreshableFragment;
import com.fenvedex.util.ScoreLogger;

/**
 * Pager for switching between the pages of a match.
 */
public class MatchPager extends ViewPager {

    /**
     * Shared handler and runnable, so a pending page view call can be removed before it is posted
     * again.
     */
    Handler pageViewTagger;
    Runnable tagPageView;

    public MatchPager(Context context) {
        super(context);
        init();
    }

    public MatchPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Keeps two pages on each side of the current one alive.
        setOffscreenPageLimit(2);
        scrollingEnabled = true;

        pageViewTagger = new Handler();
        tagPageView = new Runnable() {
            @Override
            public void run() {
                // Runs from a posted message rather than inline, so it happens after the selection
                // finishes; setting the visible hint first matters because MatchPage only tags
                // views while that hint is true.
                final BaseRefreshableFragment page = (BaseRefreshableFragment) getCurrentPage();
                if (page != null) {
                    page.setUserVisibleHint(true);
                    page.pageViewAnalytics();
                } else {
                    ScoreLogger.w("ScoreAnalytics", "missed PAGE_VIEW analytics call.");
                }
            }
        };
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageViewTagger.post(tagPageView);
            }
        });
    }

    private boolean scrollingEnabled;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, the pager neither handles nor intercepts touches, so child views get
        // every gesture.
        return scrollingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        // Fire a page view when setting the first page
        if (item == 0 && getAdapter() != null) {
            pageViewTagger.removeCallbacks(tagPageView);
            pageViewTagger.post(tagPageView);
        }
    }

    Fragment getCurrentPage() {
        final ArrayPagerAdapter adapter = (ArrayPagerAdapter) getAdapter();
        // Returns null when there is no adapter, when the adapter is empty, or when the fragment
        // for the current position has not been created yet.
        return adapter != null && adapter.getCount() > 0 ? adapter.getExistingFragment(getCurrentItem()) : null;
    }
}
