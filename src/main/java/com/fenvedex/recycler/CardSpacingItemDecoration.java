/*
 * Adds a bottom offset of default_card_margin under each view that HeaderRecyclerCardSpacing
 * accepts. The base call first clears the rect, so views that are turned down get no offset at
 * all.
 */
package com.fenvedex.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvedex.suav.R;

/**
 * Adds the appropriate spacing between cards
 */
public class CardSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final ItemDecorationStrategy strategy;

    public CardSpacingItemDecoration() {
        strategy = new ItemDecorationStrategy.HeaderRecyclerCardSpacing();
    }

    @Override
    public void getItemOffsets(Rect out_rect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(out_rect, view, parent, state);
        if (strategy.isDecorated(view, parent)) {
            out_rect.bottom = view.getResources().getDimensionPixelSize(R.dimen.default_card_margin);
        }
    }
}
