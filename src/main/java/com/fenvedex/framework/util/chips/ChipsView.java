/*
 * Displays an adapter's items as chips across two fixed rows from layout_chips_view, filling the
 * first row and then the second. reLayout clears both rows and adds a chip for each adapter item
 * in list order. When a chip fits in neither row, an overflow button takes the end of the second
 * row, displacing chips if needed, and later chips are skipped until the next reLayout. Removing a
 * chip animates it to zero scale and then rebuilds the rows. Fit checks use the rows' laid-out
 * bounds, so chips are only placed correctly after the view has been laid out.
 */
package com.fenvedex.framework.util.chips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import com.fenvedex.esports.R;

public class ChipsView extends LinearLayout {
    public OverflowButtonListener overflowButtonListener;
    private LinearLayout chipsRow1;
    private LinearLayout chipsRow2;
    private ChipsViewAdapter adapter;
    /**
     * Controls both how the overflow button looks and whether a click on it reaches
     * overflowButtonListener.
     */
    private boolean isEditable = true;
    private int chipViewHeight;
    private int chipViewMargin;
    /**
     * Set once the overflow button has been added. It blocks further chips and changes how
     * removeChipInternal counts row-2 children, and reLayout clears it.
     */
    private boolean hasOverflow = false;

    public ChipsView(Context context) {
        super(context);
        init();
    }

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so the rows and the chip sizes are ready before any adapter is
     * set.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_chips_view, this);
        setOrientation(VERTICAL);

        chipViewHeight = getResources().getDimensionPixelSize(R.dimen.chips_view_height);
        chipViewMargin = getResources().getDimensionPixelSize(R.dimen.chips_view_margin);

        chipsRow1 = (LinearLayout) findViewById(R.id.chips_row_1);
        chipsRow2 = (LinearLayout) findViewById(R.id.chips_row_2);
    }

    /**
     * Registration goes to the current adapter, so with no adapter set the listener is dropped,
     * and it is not carried over to a later adapter.
     */
    public void registerOnRemoveListener(ChipsViewAdapter.OnRemoveListener listener) {
        if (adapter != null) {
            adapter.registerOnRemoveListener(listener);
        }
    }

    public void unregisterOnRemoveListener(ChipsViewAdapter.OnRemoveListener listener) {
        if (adapter != null) {
            adapter.unregisterOnRemoveListener(listener);
        }
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setChipsGravity(int gravity) {
        chipsRow1.setGravity(gravity);
        chipsRow2.setGravity(gravity);
    }

    public LinearLayout getChipsRow1() {
        return chipsRow1;
    }

    public LinearLayout getChipsRow2() {
        return chipsRow2;
    }

    /**
     * The chip is measured before placement because isRoomInRow reads measured widths. Its width
     * is capped at the row-2 width, and its height is left unspecified.
     */
    private void addChipInternal(int position, boolean shouldAnimate) {
        if (hasOverflow || adapter == null) {
            return;
        }
        // create and bind the chip
        View chip = adapter.createChipView(getContext(), position);
        adapter.bindChipView(chip, position);
        chip.measure(MeasureSpec.makeMeasureSpec(chipsRow2.getWidth(), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(chipViewHeight, MeasureSpec.UNSPECIFIED));
        // add to a row
        if (isRoomInRow(chipsRow1, chip)) {
            chipsRow1.addView(chip);
        } else if (isRoomInRow(chipsRow2, chip)) {
            chipsRow2.addView(chip);
        } else {
            setupOverflow();
        }
        if (shouldAnimate) {
            chip.setScaleX(0);
            chip.setScaleY(0);
            chip.animate()
                .setInterpolator(new OvershootInterpolator())
                .scaleX(1)
                .scaleY(1)
                .start();
        }
    }

    /**
     * The button is measured as a square of chipViewHeight so its width can be tested with
     * isRoomInRow before it is added.
     */
    private void setupOverflow() {
        hasOverflow = true;
        View overflowButton = LayoutInflater.from(getContext()).inflate(R.layout.chips_overflow_button, chipsRow2, false);
        overflowButton.measure(MeasureSpec.makeMeasureSpec(chipViewHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(chipViewHeight, MeasureSpec.EXACTLY));
        overflowButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditable && overflowButtonListener != null) {
                    overflowButtonListener.onOverFlowButtonPressed(adapter);
                }
            }
        });
        if (!isEditable) {
            overflowButton.setBackgroundResource(R.drawable.chips_overflow_background);
        }
        // Remove items until it fits
        while (!isRoomInRow(chipsRow2, overflowButton) && chipsRow2.getChildCount() > 0) {
            chipsRow2.removeViewAt(chipsRow2.getChildCount() - 1);
        }
        chipsRow2.addView(overflowButton);
    }

    /**
     * chipIndex is a position across both rows: indexes past row 1 subtract the row-1 count. The
     * overflow button is excluded, so an index beyond the chips on screen leaves the rows as they
     * are.
     */
    public void removeChipInternal(final int chipIndex) {
        // find the chip to remove and animate out
        View chip = null;
        if (chipIndex < chipsRow1.getChildCount()) {
            // is in row 1
            chip = chipsRow1.getChildAt(chipIndex);
        } else {
            // in row 2...offset by row 1 count
            int row2ChildCount;
            if (hasOverflow) {
                row2ChildCount = chipsRow2.getChildCount() - 1;
            } else {
                row2ChildCount = chipsRow2.getChildCount();
            }
            if (chipIndex - chipsRow1.getChildCount() < row2ChildCount) {
                chip = chipsRow2.getChildAt(chipIndex - chipsRow1.getChildCount());
            }
        }
        if (chip != null) {
            chip.animate()
                .scaleY(0)
                .scaleX(0)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Rebuilding from the adapter, instead of removing this one view, lets
                        // chips move up between rows and lets chips held back by overflow show
                        // again.
                        reLayout(false);
                    }
                });
        }
    }

    public void reLayout(boolean should_animate) {
        // remove all of the chip views and then re-add them in adapter order
        if (adapter != null) {
            hasOverflow = false;
            chipsRow1.removeAllViews();
            chipsRow2.removeAllViews();
            for (int i = 0; i < adapter.getData().size(); i++) {
                // Only index 0 animates, which is where ChipsViewAdapter.addItem inserts a new
                // item.
                addChipInternal(i, should_animate && i == 0);
            }
        }
    }

    /**
     * Adds up the widths of the existing children plus one margin each, then the new chip and two
     * spare margins. Example: row from 0 to 300, margin 8, one 100 px child and a 100 px chip give
     * 100+8+100+16 = 224 < 300, so it fits.
     */
    private boolean isRoomInRow(LinearLayout row, View chip) {
        int lastChildRight = row.getLeft();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // add space for the child
            lastChildRight += child.getMeasuredWidth();
            // add space for the margin after it
            lastChildRight += chipViewMargin;
        }
        // add space for the 'chip' to be added
        lastChildRight += chip.getMeasuredWidth();
        // add two margins of spare room
        lastChildRight += chipViewMargin * 2;
        return lastChildRight < row.getRight();
    }

    public void setOverflowButtonListener(OverflowButtonListener overflowButtonListener) {
        this.overflowButtonListener = overflowButtonListener;
    }

    public void setAdapter(ChipsViewAdapter adapter) {
        this.adapter = adapter;
    }

    public <T> ChipsViewAdapter<T> getAdapter() {
        return adapter;
    }

    public interface OverflowButtonListener<T extends ChipsViewAdapter> {
        void onOverFlowButtonPressed(T adapter);
    }
}
