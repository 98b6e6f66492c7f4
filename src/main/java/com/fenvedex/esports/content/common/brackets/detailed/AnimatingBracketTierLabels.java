/*
 * Builds a vertical column of tier labels for a detailed bracket and animates it when tier sizes
 * change. setLabels inflates one VerticalTextView per tier and gives each a layout weight in
 * proportion to its tier height. It then sets this layout's own height to the summed pixel height.
 * Once the first label has a width, it pushes every round page's round container right by that
 * width. animateLabels later tweens each child's weight and the overall height toward new tier
 * heights through animateValue, so setLabels must run first to set heightMultiplier and the
 * starting layout height.
 */
package com.fenvedex.esports.content.common.brackets.detailed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.brackets.BracketDetailedPage;
import com.fenvedex.esports.content.common.network.model.BracketTier;
import com.fenvedex.framework.android.view.VerticalTextView;

import java.util.List;

public class AnimatingBracketTierLabels extends LinearLayoutCompat {

    /**
     * Turns a tier height, counted in cards, into a layout weight; only the ratio between labels
     * matters because the column's total height is set separately.
     */
    private static int HEIGHT_TO_WEIGHT_MULTPLIER = 10;
    /**
     * Pixel elevation read from a dimension resource and applied to each created label.
     */
    private final int elevation;
    /**
     * Pixel height of one card slot, the card plus its margins above and below; set in setLabels
     * and reused by animateLabels to turn tier heights into pixels.
     */
    private int heightMultiplier;
    /**
     * Measured width of the first label; it stays zero until a layout pass reports a positive
     * width.
     */
    private float tierWidth;

    public AnimatingBracketTierLabels(Context context) {
        super(context);

        elevation = getResources().getDimensionPixelSize(R.dimen.tier_labels_elevation);
    }

    public AnimatingBracketTierLabels(Context context, AttributeSet attrs) {
        super(context, attrs);

        elevation = getResources().getDimensionPixelSize(R.dimen.tier_labels_elevation);
    }

    public float getTierWidth() {
        return tierWidth;
    }

    /**
     * tierHeights needs at least tiers.length entries, and this view must already carry
     * LinearLayout.LayoutParams from its parent. Example: cardHeight 100, cardMargin 8 and
     * tierHeights [2, 1] give a 116 px slot, weights 20 and 10, and a total height of 348, which
     * the labels split 232 and 116.
     */
    public void setLabels(
            final List<Integer> tierHeights,
            final BracketTier[] tiers,
            final BracketDetailedPage.RoundPage[] roundPages,
            int cardHeight,
            int cardMargin
    ) {
        // Clearing first makes repeated calls replace the labels rather than append to them.
        removeAllViews();

        this.heightMultiplier = cardHeight + cardMargin * 2;

        int heightSum = 0;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tiers.length; i++) {
            final int tier = i;
            // Running pixel total that becomes this layout's height once the loop ends.
            heightSum += tierHeights.get(i) * heightMultiplier;
            final VerticalTextView view = (VerticalTextView) inflater.inflate(
                    R.layout.common_layout_bracket_tier_label,
                    this,
                    false
            );
            // Height 0 with a weight lets the parent divide the fixed total height between labels
            // in proportion to their tier heights.
            view.setLayoutParams(new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0,
                    tierHeights.get(tier) * HEIGHT_TO_WEIGHT_MULTPLIER
            ));
            view.setText(tiers[i].getLocalizedLabel());
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.steel_gray));
            ViewCompat.setElevation(view, elevation);
            addView(view);
            // Only the first label is watched, and its width is applied to all round pages.
            if (i == 0) {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Global layout can fire before the label is measured, so the listener
                        // stays registered until a positive width appears and then removes itself,
                        // applying the margins once.
                        if (view.getMeasuredWidth() > 0) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            tierWidth = view.getMeasuredWidth();
                            for (BracketDetailedPage.RoundPage roundPage : roundPages) {
                                LinearLayout.LayoutParams roundContainerParams = (LinearLayout.LayoutParams) roundPage.binding.roundContainer.getLayoutParams();
                                // Offsets each round's content by the label column's width so
                                // cards start to the right of the labels.
                                roundContainerParams.leftMargin = (int) tierWidth;
                                roundPage.binding.roundContainer.requestLayout();
                                roundPage.binding.getRoot().requestLayout();
                            }
                        }
                    }
                });
            }
        }

        ((LinearLayout.LayoutParams) getLayoutParams()).height = heightSum;
        // The summed pixel height fixes the column's size, and the weights set above only divide
        // it.
        requestLayout();
    }

    /**
     * Runs one 500 ms accelerate-decelerate float tween from start to end and hands every frame to
     * the listener; each call starts its own animator.
     */
    public void animateValue(final float start, final float end, final ValueAnimator.AnimatorUpdateListener animatorUpdateListener) {
        final ValueAnimator floatAnimator =
                ValueAnimator.ofFloat(start, end)
                        .setDuration((long) 500);
        floatAnimator.addUpdateListener(animatorUpdateListener);
        final AnimatorSet set = new AnimatorSet();
        set.play(floatAnimator);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.start();
    }

    /**
     * Retargets the existing labels to new tier heights. It loops over the child count rather than
     * the tiers, so tierHeights must hold an entry for each current label. It reuses
     * heightMultiplier from the last setLabels call.
     */
    public void animateLabels(List<Integer> tierHeights) {
        int heightSum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final int tier = i;
            final int tierWeight = tierHeights.get(tier) * HEIGHT_TO_WEIGHT_MULTPLIER;
            heightSum += tierHeights.get(tier) * heightMultiplier;

            final VerticalTextView view = (VerticalTextView) getChildAt(i);

            // Each tween starts from the label's current weight, so the change begins from the
            // layout as it stands now.
            float previousValue = ((LayoutParams) view.getLayoutParams()).weight;
            animateValue(previousValue, tierWeight, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    ((LayoutParams) view.getLayoutParams()).weight =
                            Math.round((float) animation.getAnimatedValue() * HEIGHT_TO_WEIGHT_MULTPLIER);
                    view.requestLayout();
                }
            });
        }

        // Tweens the column height from its current pixel value to the new sum; for example,
        // tierHeights [2, 2] with a 116 px slot animates toward 464.
        animateValue(getLayoutParams().height, heightSum, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                getLayoutParams().height = ((Float) animation.getAnimatedValue()).intValue();
                requestLayout();
            }
        });
    }
}
