/*
 * Base for match cards in the detailed bracket, switching each card between its full layout and a
 * small form moved down beside a card of the previous round. Subclasses implement
 * translateItemsDown for an immediate jump, and animateItemsDown and animateItemsUp for 500 ms
 * animations, building on animateRootDown, animateRootUp and the scale and alpha helpers. Card
 * height and margin are static and shared by every card, so setCardDimens must be called before
 * any position is computed.
 */
package com.fenvedex.esports.content.common.brackets.detailed;

import android.view.View;

abstract public class BracketMatchCard {
    /**
     * Row index of the card in the previous round that this card lines up with.
     */
    public int indexOfLeftCard;
    /**
     * When set, the card is placed midway between the left card at indexOfLeftCard and the one
     * below it.
     */
    public boolean hasDoubleParent;
    protected static final int ANIM_DURATION = 500;
    protected static final float CARD_TRANSLATED_DOWN_SCALE = 0.6f;
    private static int height;
    private static int margin;

    public static void setCardDimens(int cardHeight, int cardMargin) {
        height = cardHeight;
        margin = cardMargin;
    }

    protected void setScale(float scale, View... views) {
        for (View view : views) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    protected void setAlpha(float alpha, View... views) {
        for (View view : views) {
            view.setAlpha(alpha);
        }
    }

    protected void fadeAlpha(float targetAlpha, View... views) {
        for (View view : views) {
            view.animate()
                    .alpha(targetAlpha)
                    .setDuration(ANIM_DURATION);
        }
    }

    /**
     * Example with height 100 and margin 8: indexOfLeftCard 2 gives 2 × 116 = 232, plus 25 for
     * 257. With hasDoubleParent it adds 58 for 315, which is half a slot lower, between left rows
     * 2 and 3.
     */
    protected int calculateYFromTop() {
        int caculatedFixedYFromTop = indexOfLeftCard * (height + (2 * margin));
        int amountToTranslateToAlignWithLeftCard
                = (caculatedFixedYFromTop + height / 4);
        if (hasDoubleParent) {
            amountToTranslateToAlignWithLeftCard
                    += (height / 2) + margin;
        }
        return amountToTranslateToAlignWithLeftCard;
    }

    abstract public void translateItemsDown();
    abstract public void animateItemsDown();
    abstract public void animateItemsUp();

    /**
     * y sets an absolute position, while animateRootUp clears translationY, which returns the card
     * to its laid-out place.
     */
    protected void  animateRootDown(View root) {
        root.animate()
                .y(calculateYFromTop())
                .scaleX(CARD_TRANSLATED_DOWN_SCALE)
                .scaleY(CARD_TRANSLATED_DOWN_SCALE)
                .setDuration(ANIM_DURATION);
    }

    protected void animateRootUp(View root) {
        root.animate()
                .translationY(0)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(ANIM_DURATION);
    }
}
