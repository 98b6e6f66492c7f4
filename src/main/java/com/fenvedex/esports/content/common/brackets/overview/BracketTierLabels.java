/*
 * Builds one vertical label per bracket tier, weighted by that tier's height in line boxes so the
 * labels divide this view's height like the bracket's rows; its height can be copied from another
 * view.
 */
package com.fenvedex.esports.content.common.brackets.overview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.brackets.data.BracketWrapper;
import com.fenvedex.esports.content.common.network.model.BracketTier;
import com.fenvedex.framework.android.view.VerticalTextView;

import java.util.List;

public class BracketTierLabels extends LinearLayoutCompat {

    public BracketTierLabels(Context context) {
        super(context);
    }

    public BracketTierLabels(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call after the given view is laid out, since getHeight is zero before that; this view must
     * already have layout params from a parent.
     */
    public void onBracketLayoutChanged(View view) {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = view.getHeight();
        setLayoutParams(lp);
    }

    public void setBracket(BracketWrapper data) {
        if(data == null) {
            return;
        }
        removeAllViews();
        // Weight sum equals the breadth, so with breadth 8 and tier heights 6 and 2 the labels
        // take six and two eighths of the height.
        setWeightSum(data.getBreadth());
        List<Integer> maxTierHeights = data.getMaxTierHeights();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for(BracketTier tier : data.getTiers()) {
            VerticalTextView view = (VerticalTextView) inflater.inflate(R.layout.common_layout_bracket_tier_label, this, false);
            view.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, maxTierHeights.get(tier.ordinal)));
            view.setText(tier.getLocalizedLabel());
            addView(view);
        }
    }
}
