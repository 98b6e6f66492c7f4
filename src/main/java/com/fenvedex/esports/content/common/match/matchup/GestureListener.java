/*
 * Treats a fling as a dismiss gesture only when the finger ends more than 15 density-independent
 * pixels below where it started; fling velocity is ignored.
 */
package com.fenvedex.esports.content.common.match.matchup;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private float minDeltaPx;

    public GestureListener(Context context) {
        // Scales the threshold to screen density, so on a 3.0-density screen it is 45 pixels.
        this.minDeltaPx = 15 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float xVel, float yVel) {
        // Detects if we swiped down enough to dismiss screen.
        return upEvent.getY() - downEvent.getY() > minDeltaPx;
    }
}
