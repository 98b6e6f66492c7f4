/*
 * Match card for a slot with no match yet, showing text built from a format resource filled with
 * the tier name. In the shrunk state the whole card moves down and scales as its text fades out,
 * and animateItemsUp restores the scale, position and text.
 */
package com.fenvedex.esports.content.common.brackets.detailed;

import android.content.Context;

import com.fenvedex.esports.R;
import com.fenvedex.esports.databinding.BracketDetailedPlaceholderCardBinding;

public class PlaceholderMatchCard extends BracketMatchCard {
    public BracketDetailedPlaceholderCardBinding binding;

    public PlaceholderMatchCard(
            Context context,
            BracketDetailedPlaceholderCardBinding binding,
            String tierName
    ) {
        this.binding = binding;
        this.binding.placeholderText.setText(
                String.format(context.getResources().getString(R.string.brackets_placeholder_description), tierName)
        );
    }

    @Override
    public void translateItemsDown() {
        binding.getRoot().setY(calculateYFromTop());
        setScale(CARD_TRANSLATED_DOWN_SCALE, binding.getRoot());
        // Hidden at once so the shrunk card shows no text; animateItemsUp fades it back to full
        // opacity.
        binding.placeholderText.setAlpha(0);
    }

    @Override
    public void animateItemsDown() {
        animateRootDown(binding.getRoot());
        binding.placeholderText.animate()
                .alpha(0)
                .setDuration(ANIM_DURATION);
    }

    @Override
    public void animateItemsUp() {
        animateRootUp(binding.getRoot());
        binding.placeholderText.animate()
                .alpha(1)
                .setDuration(ANIM_DURATION);
    }
}
