/*
 * Keeps a group of ObservableScrollViews scrolled to one shared position, so scrolling any of them
 * moves the rest. Each registered view gets the same listener, which forwards to onScrollChanged;
 * that records the position and applies it to every other view.
 */
package com.fenvedex.esports.content.common.brackets.detailed;

import android.view.View;

import java.util.ArrayList;

public class ScrollOrchestrator {
    private final ArrayList<ObservableScrollView> views = new ArrayList<>();
    private final ObservableScrollView.OnScrollChangedListener listener = new ObservableScrollView.OnScrollChangedListener() {

        @Override
        public void onScrollChanged(ObservableScrollView target, int l, int t, int oldl, int oldt) {
            ScrollOrchestrator.this.onScrollChanged(target, l, t);
        }
    };
    /**
     * Set while a position is being pushed out, so scroll callbacks raised by those scrollTo calls
     * do not start another round.
     */
    private boolean isSyncing = false;
    /**
     * Last broadcast position, applied to views added later.
     */
    private int lastScrollX = 0, lastScrollY = 0;

    public void addView(final ObservableScrollView v) {
        views.add(v);
        // Posted so the view is attached and laid out before it scrolls to the shared position;
        // the listener is attached only after that catch-up scroll.
        v.post(new Runnable() {
            @Override
            public void run() {
                v.scrollTo(lastScrollX, lastScrollY);
                v.requestLayout();
                v.setOnScrollChangedListener(listener);
            }
        });
    }

    private void onScrollChanged(ObservableScrollView target, int l, int t) {
        if (!isSyncing) {
            isSyncing = true;
            lastScrollX = l;
            lastScrollY = t;

            for (View v : views) {
                // Skips the source view, which is already at this position.
                if (v != target) {
                    v.scrollTo(l, t);
                    v.requestLayout();
                }
            }

            isSyncing = false;
        }
    }
}
