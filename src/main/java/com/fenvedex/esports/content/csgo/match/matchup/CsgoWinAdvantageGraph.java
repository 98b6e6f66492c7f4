/*
 * Draws a Counter-Strike game's round-by-round win advantage as a line chart on top of the
 * GraphView base class, and draws nothing until presentData supplies a CsgoGame. The graph bounds
 * put rounds on the horizontal axis, from 0 to the game's max_map_rounds, and the advantage on a
 * vertical axis that is symmetric about zero. onDraw first draws the dashed grid and labels for
 * each round set, then the coloured advantage line with its shading. The Paint objects are static,
 * so every instance shares them: init reconfigures them and drawLines recolours them during each
 * draw.
 */
package com.fenvedex.esports.content.csgo.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRound;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRoundSet;
import com.fenvedex.framework.android.view.GraphView;

public class CsgoWinAdvantageGraph extends GraphView {

    /**
     * Used as the fallback bound when the game reports zero, and as the pixel width of the thin
     * strokes.
     */
    protected static final int DEFAULT_VALUE = 1;

    protected static final int RIPPLE_DIAMETER = 3;

    /**
     * Static, so a second instance's init or drawLines changes the colours and sizes the other
     * instances use too.
     */
    private static Paint dashLinePaint = new Paint();
    private static Paint textPaint = new Paint();
    private static Paint shadePaint = new Paint();
    private static Paint linePaint = new Paint();
    private static Rect textRect = new Rect();

    private CsgoGame game;
    private
    @ColorInt
    int darkGreyColor;
    private
    @ColorInt
    int manateeGrayColor;
    private int stormGrayColor;
    private int counterTerroristShadedColor;
    private int counterTerroristColor;
    private int terroristShadedColor;
    private int terroristColor;
    private int rippleSize;

    public CsgoWinAdvantageGraph(Context context) {
        super(context);
        init();
    }

    public CsgoWinAdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CsgoWinAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CsgoWinAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor calls this, so colours, paints and the ripple size are all set before the
     * first draw.
     */
    private void init() {
        darkGreyColor = ContextCompat.getColor(getContext(), R.color.dark_grey);
        manateeGrayColor = ContextCompat.getColor(getContext(), R.color.manatee_gray);
        stormGrayColor = ContextCompat.getColor(getContext(), R.color.storm_gray);
        counterTerroristShadedColor = ContextCompat.getColor(getContext(), R.color.csgo_counter_terrorist_color_shaded);
        counterTerroristColor = ContextCompat.getColor(getContext(), R.color.csgo_counter_terrorist_color);
        terroristShadedColor = ContextCompat.getColor(getContext(), R.color.csgo_terrorist_color_shaded);
        terroristColor = ContextCompat.getColor(getContext(), R.color.csgo_terrorist_color);

        dashLinePaint.setStrokeWidth(getPixels(DEFAULT_VALUE));
        dashLinePaint.setColor(darkGreyColor);
        dashLinePaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of getPixels(3) drawn, then getPixels(1) gap, starting at phase 0.
        dashLinePaint.setPathEffect(new DashPathEffect(new float[]{getPixels(3), getPixels(1)}, 0));
        dashLinePaint.setAntiAlias(true);

        textPaint.setColor(manateeGrayColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_micro));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        // Centred alignment makes the x passed to drawText the middle of each label, which the
        // right-column and mid-set labels rely on.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);


        shadePaint.setStrokeWidth(getPixels(DEFAULT_VALUE));
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setAntiAlias(true);

        linePaint.setStrokeWidth(getPixels(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        rippleSize = getPixels(RIPPLE_DIAMETER);

    }

    @Override
    protected int graphHeight() {
        return getPixels(100);
    }

    @Override
    protected int graphLeft() {
        return 0;
    }

    @Override
    protected int graphTop() {
        // graphTop and graphBottom are opposites, so zero advantage sits in the vertical middle,
        // e.g. max_win_advantage 5 gives a range from 5 down to -5.
        return getMaxWinAdvantage();
    }

    @Override
    protected int graphRight() {
        return getMaxMapRounds();
    }

    @Override
    protected int graphBottom() {
        return -getMaxWinAdvantage();
    }

    @Override
    protected int graphLeftPadding() {
        return getPixels(46);
    }

    @Override
    protected int graphTopPadding() {
        return 0;
    }

    @Override
    protected int graphRightPadding() {
        return getPixels(30);
    }

    @Override
    protected int graphBottomPadding() {
        return getPixels(20);
    }

    /**
     * Replaces a zero bound with 1 so the axis range is never empty, e.g. 0 yields top 1 and
     * bottom -1. It reads game, so it must be set first.
     */
    private int getMaxWinAdvantage() {
        return game.max_win_advantage == 0 ? DEFAULT_VALUE : game.max_win_advantage;
    }

    private int getMaxMapRounds() {
        return game.max_map_rounds == 0 ? DEFAULT_VALUE : game.max_map_rounds;
    }

    /**
     * Stores the game and requests a redraw, and onDraw then builds everything from this object.
     */
    public void presentData(CsgoGame game) {
        this.game = game;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without a game only the base class draws, so the view stays empty until presentData is
        // called.
        if (game != null) {
            drawGridAndLabel(canvas);
            drawLines(canvas);
        }

    }

    private void drawGridAndLabel(Canvas canvas) {

        // Dashed zero-advantage baseline across the full round range.
        Path path = new Path();
        path.moveTo(0, graphYCordToPixel(canvas, 0));
        path.lineTo(graphXCordToPixel(canvas, getMaxMapRounds()), graphYCordToPixel(canvas, 0));
        canvas.drawPath(path, dashLinePaint);

        // Draw dashed line at x=0
        path = new Path();
        path.moveTo(graphXCordToPixel(canvas, 0), graphYStart());
        path.lineTo(graphXCordToPixel(canvas, 0), graphYEnd());
        canvas.drawPath(path, dashLinePaint);

        // max is the running count of rounds in the sets drawn so far, so each set starts where
        // the previous one ended. For sets of 30 and 6 rounds, the first spans 0 to 30 with its
        // middle at 15, and the second spans 30 to 36 with its middle at 33.
        int max = 0;
        int otCounter = 0;
        boolean hitOT = false;
        for (CsgoMapRoundSet csgoMapRoundSet : game.map_round_sets) {
            int x = graphXCordToPixel(canvas, max);
            // Integer division puts the middle of an odd-sized set on the lower round, e.g. 7
            // rounds gives 3.
            int midX = graphXCordToPixel(canvas, (csgoMapRoundSet.max_map_rounds / 2) + max);
            int endX = graphXCordToPixel(canvas, csgoMapRoundSet.max_map_rounds + max);


            // set dashes
            path = new Path();
            // Vertical dashes mark each set's halfway point and its end across the full plot
            // height.
            path.moveTo(midX, graphYStart());
            path.lineTo(midX, graphYEnd());
            canvas.drawPath(path, dashLinePaint);

            path = new Path();
            path.moveTo(endX, graphYStart());
            path.lineTo(endX, graphYEnd());
            canvas.drawPath(path, dashLinePaint);


            max += csgoMapRoundSet.max_map_rounds;
            // set labels

            if (csgoMapRoundSet.overtime) {
                hitOT = true;
                // Overtime labels sit at the set's start x rather than its middle. The first
                // overtime set gets the ot1 string, and later ones get the plain number otCounter
                // + 1. For regulation, OT, OT the labels are ot1 and then "2".
                if (otCounter >= 1) {
                    canvas.drawText(String.valueOf(otCounter + 1), x
                            , getTotalHeight(), textPaint);
                } else {
                    canvas.drawText(getContext().getString(R.string.csgo_win_graph_ot1), x
                            , getTotalHeight(), textPaint);
                }
            } else {
                // Regulation sets are labelled at their midpoint with half their round count, e.g.
                // 15 for a 30-round set.
                canvas.drawText(getContext().getString(R.string.csgo_win_graph_max_rounds,
                        csgoMapRoundSet.max_map_rounds / 2), midX
                        , getTotalHeight(), textPaint);
            }


            // The counter moves only once an overtime set has been seen, including that first
            // overtime set itself, so the next overtime set reads 1 here.
            if (hitOT) {
                otCounter++;
            }


        }


        // draw top label
        textPaint.getTextBounds("0", 0, "0".length(), textRect);
        // Right-hand scale: the raw max_win_advantage at the top, "0" at the middle, and the same
        // value again at the bottom. All are centred at half the right padding from the edge. The
        // top label's baseline is the height of "0", so it sits just inside the top of the canvas.
        canvas.drawText(String.valueOf(game.max_win_advantage), (canvas.getWidth() - (graphRightPadding() / 2)), textRect.height(), textPaint);
        // Adding half the measured text height moves the baseline down so the "0" appears
        // vertically centred on the middle line.
        canvas.drawText("0", (canvas.getWidth() - (graphRightPadding() / 2)), graphYMid() + (textRect.height() / 2), textPaint);
        canvas.drawText(String.valueOf(game.max_win_advantage), (canvas.getWidth() - (graphRightPadding() / 2)), graphYEnd(), textPaint);

    }


    private void drawLines(Canvas canvas) {
        // The line always starts at round 0 with zero advantage, so the first segment rises from
        // the baseline.
        PointF previousPointF = new PointF(graphXCordToPixel(canvas, 0), graphYCordToPixel(canvas, 0));
        int totalRound = 0;
        String prevSide = null;
        String winningSide = null;
        for (CsgoMapRoundSet set : game.map_round_sets) {
            for (CsgoMapRound mapRound : set.mapRounds) {
                // Rounds are numbered continuously across all sets, so the n-th round overall is
                // plotted at x = n, matching the set offsets in drawGridAndLabel.
                totalRound++;
                int x = graphXCordToPixel(canvas, totalRound);
                int y = graphYCordToPixel(canvas, mapRound.win_advantage);
                PointF coord = new PointF(x, y);

                // Pick color depending on team that has the advantage
                if (mapRound.side_with_advantage != null) {
                    // A null side keeps the previous round's colour, and rounds before any side is
                    // known use storm grey.
                    winningSide = mapRound.side_with_advantage;
                }

                String side = winningSide;
                if (side == null) {
                    linePaint.setColor(stormGrayColor);
                    shadePaint.setColor(stormGrayColor);
                } else if (side.equalsIgnoreCase("terrorist")) {
                    linePaint.setColor(terroristColor);
                    shadePaint.setColor(terroristShadedColor);
                } else if (side.equalsIgnoreCase("counter_terrorist")) {
                    linePaint.setColor(counterTerroristColor);
                    shadePaint.setColor(counterTerroristShadedColor);
                } else {
                    // Any side string other than "terrorist" or "counter_terrorist"
                    // (case-insensitive) stops drawing with an exception.
                    throw new RuntimeException("invalid MapRound side_with_advantage type in " + getClass().getSimpleName());
                }

                // Draw shading before line
                Path path = new Path();
                // This quadrilateral joins the segment's two ends down to the zero line, filling
                // the area between the line and the baseline. It is drawn before the line so the
                // line stays on top.
                path.moveTo(previousPointF.x, previousPointF.y);
                path.lineTo(coord.x, coord.y);
                path.lineTo(coord.x, graphYCordToPixel(canvas, 0));
                path.lineTo(previousPointF.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(path, shadePaint);

                // Draw line
                path = new Path();
                path.moveTo(previousPointF.x, previousPointF.y);
                path.lineTo(coord.x, coord.y);
                canvas.drawPath(path, linePaint);

                previousPointF = coord;
                // Unlike winningSide, this keeps the last round's raw value, which may be null
                // even when an earlier round had a side.
                prevSide = mapRound.side_with_advantage;
            }
        }

        // The end marker takes its colour from the last round's own side, and storm grey when that
        // side is null. A non-null value here has already passed the side check inside the loop.
        if (prevSide != null) {
            if (prevSide.equalsIgnoreCase("terrorist")) {
                linePaint.setColor(terroristColor);
            } else if (prevSide.equalsIgnoreCase("counter_terrorist")) {
                linePaint.setColor(counterTerroristColor);
            }
        } else {
            linePaint.setColor(stormGrayColor);
        }

        // Draw the ripple only when the last point isn't at (0, 0)
        if (previousPointF.x != 0 && previousPointF.y != 0) {
            // Circle of radius rippleSize, its centre shifted by half rippleSize right and down
            // from the final point. It is skipped when either pixel coordinate of that point is 0.
            canvas.drawCircle(previousPointF.x + (rippleSize / 2), previousPointF.y + (rippleSize / 2), rippleSize, linePaint);
        }
    }

}
