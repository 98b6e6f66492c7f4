/*
 * Hides a floating action button while content under it scrolls down and shows it again on scroll
 * up, acting as the button's CoordinatorLayout behavior. onStartNestedScroll accepts vertical
 * scrolls so that onNestedScroll receives the consumed deltas. getInsetDodgeRect reports no dodge
 * rect.
 */
package com.fenvedex.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class FABScrollBehavior extends FloatingActionButton.Behavior {

    public FABScrollBehavior() {
        // do nothing
    }

    /**
     * CoordinatorLayout needs this two-argument form to build the behavior when it is named in
     * layout XML.
     */
    public FABScrollBehavior(Context context, AttributeSet attrs) {
        // do nothing
    }

    @Override
    public boolean getInsetDodgeRect(@NonNull CoordinatorLayout parent, @NonNull FloatingActionButton child, @NonNull Rect rect) {
        super.getInsetDodgeRect(parent, child, rect);
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Compares for exact equality, so a scroll with both axis flags set falls through to the
        // superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // A positive dyConsumed means the content moved down; the visibility check avoids
        // restarting the hide animation on every scroll event.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    // Ends in INVISIBLE rather than GONE, so the button keeps its place in layout;
                    // the show branch below only needs the state to be non-VISIBLE.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
