/*
 * Coordinator behavior for a container of floating action buttons. It claims only vertical nested
 * scrolls. On each scroll step it hides every direct FloatingActionButton child when the content
 * moved down and shows them when it moved up. Other children and nested groups are left alone.
 */
package com.fenvedex.esports.content.common.brackets.detailed;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hides the floating action buttons of a group while the content scrolls down and shows them again when it scrolls up.
 */
public class FabGroupScrollBehavior extends CoordinatorLayout.Behavior<View> {

    public FabGroupScrollBehavior() {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Returning false for purely horizontal scrolls keeps onNestedScroll from being called for
        // them.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (!(child instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) child;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof FloatingActionButton) {
                FloatingActionButton fab = (FloatingActionButton) group.getChildAt(i);
                // Only consumed distance counts, so overscroll at either end (dyConsumed 0)
                // changes nothing. For example, dyConsumed 12 hides the buttons and -12 shows
                // them.
                if (dyConsumed > 0) {
                    fab.hide();
                } else if (dyConsumed < 0) {
                    fab.show();
                }
            }
        }
    }
}
