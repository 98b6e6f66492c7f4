/*
 * Draws a TextView's text turned a quarter turn by laying it out as normal horizontal text and
 * rotating the canvas when drawing. onMeasure swaps the two axes so the layout's width becomes the
 * view's height, and onDraw maps that layout back into the upright view.
 */
package com.fenvedex.framework.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn rotated a quarter turn counter-clockwise, reading bottom to top.
 */
public class VerticalTextView extends TextView {

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with the specs swapped, so the text is laid out as if horizontal in a box as
        // wide as the view may be tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the result back, e.g. text laid out 200 wide and 40 tall makes the view 40 wide
        // and 200 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the color and state it would put on the paint are set
        // here.
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();
        // Moves the origin to the bottom-left corner; after the -90 rotation the layout's x axis
        // runs up the view and its y axis runs right.
        canvas.translate(0, getHeight());
        canvas.rotate(-90);
        // Padding offset applied in the rotated frame, so it lands where the text needs it.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }
}
