/*
 * A ViewPager whose swiping between pages can be switched off at runtime through setScrollEnabled.
 */
package com.fenvedex.framework.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScoreViewPager extends ViewPager {
    /**
     * Both constructors set this to true, so swiping starts out enabled.
     */
    private boolean scrollEnabled = false;

    public ScoreViewPager(Context context) {
        super(context);
        scrollEnabled = true;
    }

    public ScoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollEnabled = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, the event is reported as unhandled. Both this method and the intercept
        // method must be gated, or a drag could still start a page swipe.
        return !scrollEnabled ? false : super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !scrollEnabled ? false : super.onInterceptTouchEvent(event);
    }

    public void setScrollEnabled (boolean enabled) {
        scrollEnabled = enabled;
    }
}
