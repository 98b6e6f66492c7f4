package com.fenvedex.framework.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Base of the line graphs: maps graph coordinates (x from graphLeft() to graphRight(), y from
 * graphBottom() to graphTop()) onto a plot area of graphHeight() pixels inside the paddings.
 */
public abstract class GraphView extends View {

    public GraphView(Context context) {
        super(context);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GraphView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Highest y value of the graph. */
    protected abstract int graphTop();

    /** Lowest y value of the graph. */
    protected abstract int graphBottom();

    /** Lowest x value of the graph. */
    protected abstract int graphLeft();

    /** Highest x value of the graph. */
    protected abstract int graphRight();

    /** Height of the plot area, in pixels. */
    protected abstract int graphHeight();

    protected abstract int graphTopPadding();

    protected abstract int graphBottomPadding();

    protected abstract int graphLeftPadding();

    protected abstract int graphRightPadding();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec. The height is always top padding + plot height +
        // bottom padding, whatever the spec says.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getTotalHeight());
    }

    protected int getPixels(int dp) {
        // Truncated to int, e.g. 10 dp at density 2.0 gives 20 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int getTotalHeight() {
        return graphTopPadding() + graphHeight() + graphBottomPadding();
    }

    /** Pixel y of the top of the plot area. */
    protected int graphYStart() {
        return graphTopPadding();
    }

    /** Pixel y of the bottom of the plot area. */
    protected int graphYEnd() {
        return graphTopPadding() + graphHeight();
    }

    protected int graphYMid() {
        return (graphYStart() + graphYEnd()) / 2;
    }

    protected int graphXCordToPixel(Canvas canvas, int x) {
        final int plotWidth = canvas.getWidth() - graphLeftPadding() - graphRightPadding();
        final int range = graphRight() - graphLeft();
        // The product is taken as a long to avoid int overflow. Example: left 0, right 10, plot
        // width 200, left padding 16, x = 5 gives 16 + 100 = 116. A zero range puts every x at the
        // left padding.
        return graphLeftPadding() + (range == 0 ? 0 : (int) ((long) (x - graphLeft()) * plotWidth / range));
    }

    protected int graphYCordToPixel(Canvas canvas, int y) {
        // The canvas is unused, since the y mapping does not depend on its width.
        return graphYCordToPixel(y);
    }

    protected int graphYCordToPixel(int y) {
        final int range = graphTop() - graphBottom();
        // The y axis is inverted: graphTop() maps to graphYStart() and graphBottom() to
        // graphYEnd(). Example: top 100, bottom 0, height 200, top padding 10, y = 25 gives 10 +
        // 75 * 200 / 100 = 160.
        return graphYStart() + (range == 0 ? 0 : (int) ((long) (graphTop() - y) * graphHeight() / range));
    }
}
