/*
 * Draws a chart of the advantage between two teams over a game's duration, with the data, layout
 * and colours supplied by a pluggable GoldXpStrategy. The graph* overrides forward to the strategy
 * and return 0 until one is set. setStrategy sets the line colours, builds the fill gradients and
 * invalidates. onDraw then draws the dashed grid with time and value labels and walks the
 * advantage samples. It splits the shape at each zero crossing so every piece is stroked and
 * filled in the colour of the side it lies on. The paths and PointF fields are reused and reset on
 * each draw.
 */
package com.fenvedex.esports.content.common.match.view.matchup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.framework.android.view.GraphView;
import com.fenvedex.framework.util.UIUtils;

public class GoldXpGraphAdvantageView extends GraphView {

    /**
     * Alpha scale for the zero-line end of each fill gradient; a shaded colour with alpha 255
     * starts at (int)(255 * 0.4) = 102 and reaches full alpha at the graph's top or bottom.
     */
    private static final float GRADIENT_OPACITY_MULTIPLIER = 0.4f;

    /**
     * Durations in seconds, used as thresholds when drawGridAndLabel picks the spacing of the
     * vertical grid lines.
     */
    private static final int FIVE_MINUTES = 300;
    private static final int TEN_MINUTES = 600;
    private static final int THIRTY_MINUTES = 1800;
    private static final int SIXTY_MINUTES = 3600;
    private static final int NINETY_MINUTES = 5400;
    private static final int TWO_HOURS = 7200;
    private static final int TWO_HOURS_THIRTY_MINUTES = 9000;
    private static final int THREE_HOURS = 10800;

    /**
     * axisPath collects every grid line so they are drawn in one call with the dashed paint;
     * graphLinePath and graphFillPath are built in step by moveTo/lineTo below, one stroked and
     * the other closed and filled.
     */
    private Path axisPath;
    private Path graphLinePath;
    private Path graphFillPath;

    private Rect textRect;
    private Rect xLabelRect;

    private Paint team1FillPaint;

    private Paint grayLinePaint;

    private Paint team1Paint;

    private Paint team2FillPaint;

    private Paint team2Paint;
    private Paint textPaint;
    private Paint axisLinePaint;

    private String xLabel;
    /**
     * Distance above the total height at which the minute tick labels are drawn.
     */
    private float graphLabelBottomPadding;

    @ColorInt
    private int stormGrayColor;

    private GoldXpStrategy strategy;
    /**
     * Pixel positions of the previous and current sample, allocated once in init and overwritten
     * for each sample in drawData.
     */
    private PointF prevPos;
    private PointF nextPos;

    /**
     * Supplies the data, range and colours for the view. The constructor reads six dimensions
     * once. setStrategy reads the four protected colour fields a single time, so values assigned
     * after that call don't reach the paints.
     */
    public abstract static class GoldXpStrategy {

        private final int graphHeight;
        private final int graphLeft;
        private final int leftPadding;
        private final int topPadding;
        private final int rightPadding;
        private final int bottomPadding;
        private final Context context;

        @ColorInt
        protected int team1Color;
        @ColorInt
        protected int team1ShadedColor;
        @ColorInt
        protected int team2Color;
        @ColorInt
        protected int team2ShadedColor;

        protected GoldXpStrategy(Context context) {
            this.context = context;
            Resources resources = context.getResources();
            graphHeight = resources.getDimensionPixelSize(R.dimen.graph_height);
            graphLeft = resources.getDimensionPixelSize(R.dimen.graph_left);
            leftPadding = resources.getDimensionPixelSize(R.dimen.graph_left_padding);
            topPadding = resources.getDimensionPixelSize(R.dimen.graph_top_padding);
            rightPadding = resources.getDimensionPixelSize(R.dimen.graph_right_padding);
            bottomPadding = resources.getDimensionPixelSize(R.dimen.gold_xp_graph_bottom_padding);
        }

        int graphHeight() {
            return graphHeight;
        }

        int graphLeft() {
            return graphLeft;
        }

        int graphLeftPadding() {
            return leftPadding;
        }

        int graphTopPadding() {
            return topPadding;
        }

        int graphRightPadding() {
            return rightPadding;
        }

        int graphBottomPadding() {
            return bottomPadding;
        }

        /**
         * X extent in seconds: the last sample's duration, or the game length when there are no
         * samples, e.g. 32 min 15 s gives 32 * 60 + 15 = 1935.
         */
        int graphRight() {
            GameAdvantage[] advantages = getGameAdvantages();
            return (advantages == null || advantages.length <= 0)
                    ? getGame().minutes * 60 + getGame().seconds
                    : advantages[advantages.length - 1].duration;
        }

        /**
         * The resource value is a floor: the range grows past it only when getMaxAdvantage is
         * larger, and graphBottom negates the same value so the range is symmetric about zero.
         */
        int graphTop() {
            return Math.max((int) context.getResources().getDimension(R.dimen.gold_xp_graph_max_px),
                    getMaxAdvantage());
        }

        int graphBottom() {
            return -Math.max((int) context.getResources().getDimension(R.dimen.gold_xp_graph_max_px),
                    getMaxAdvantage());
        }

        int getTeam1Color() {
            return team1Color;
        }

        int getTeam1ShadedColor() {
            return team1ShadedColor;
        }

        int getTeam2Color() {
            return team2Color;
        }

        int getTeam2ShadedColor() {
            return team2ShadedColor;
        }

        protected abstract int getMaxAdvantage();

        protected abstract GameAdvantage[] getGameAdvantages();

        protected abstract Game getGame();

        /**
         * Maps one sample to its graph value; drawData treats positive values as team 1's side and
         * negative ones as team 2's.
         */
        protected abstract int graphYForGameAdvantage(GameAdvantage gameAdvantage);
    }

    public GoldXpGraphAdvantageView(Context context) {
        super(context);
        init(context);
    }

    public GoldXpGraphAdvantageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoldXpGraphAdvantageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The team line paints get their colours later, in setStrategy; only gray and dashed paints
     * are coloured here.
     */
    private void init(Context context) {

        stormGrayColor = ContextCompat.getColor(context, R.color.storm_gray);
        xLabel = context.getString(R.string.adv_graph_minutes);
        graphLabelBottomPadding = UIUtils.dpToPx(20);

        prevPos = new PointF();
        nextPos = new PointF();

        axisPath = new Path();
        graphLinePath = new Path();
        graphFillPath = new Path();

        textRect = new Rect();
        xLabelRect = new Rect();

        textPaint = new Paint();
        textPaint.setColor(stormGrayColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_micro));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        axisLinePaint = setupLinePaint();
        axisLinePaint.setColor(ContextCompat.getColor(context, R.color.dark_grey));
        // Dash pattern of 3dp drawn, 1dp gap.
        axisLinePaint.setPathEffect(new DashPathEffect(new float[]{UIUtils.dpToPx(3), UIUtils.dpToPx(1)}, 0));

        grayLinePaint = setupLinePaint();
        grayLinePaint.setColor(stormGrayColor);

        team1Paint = setupLinePaint();
        team2Paint = setupLinePaint();

        team1FillPaint = new Paint();
        team1FillPaint.setStyle(Paint.Style.FILL);
        team1FillPaint.setAntiAlias(true);
        team2FillPaint = new Paint();
        team2FillPaint.setStyle(Paint.Style.FILL);
        team2FillPaint.setAntiAlias(true);
    }

    private Paint setupLinePaint() {
        Paint paint = new Paint();
        paint.setStrokeWidth(UIUtils.dpToPx(1));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Each gradient runs vertically from the zero line to the range's edge (top for team 1, bottom
     * for team 2), from 40% of the shaded colour's alpha to full. Its end points are computed once
     * here with graphYCordToPixel, so they stay as that conversion gives them at this call.
     */
    public void setStrategy(GoldXpStrategy strategy) {
        this.strategy = strategy;

        int team1ShadedColor = strategy.getTeam1ShadedColor();
        int team2ShadedColor = strategy.getTeam2ShadedColor();

        team1Paint.setColor(strategy.getTeam1Color());
        team2Paint.setColor(strategy.getTeam2Color());

        team1FillPaint.setShader(new LinearGradient(0, graphYCordToPixel(0),
                0, graphYCordToPixel(graphTop()),
                Color.argb((int) (Color.alpha(team1ShadedColor) * GRADIENT_OPACITY_MULTIPLIER),
                        Color.red(team1ShadedColor),
                        Color.green(team1ShadedColor),
                        Color.blue(team1ShadedColor)),
                team1ShadedColor, Shader.TileMode.CLAMP));

        team2FillPaint.setShader(new LinearGradient(0, graphYCordToPixel(0),
                0, graphYCordToPixel(graphBottom()),
                Color.argb((int) (Color.alpha(team2ShadedColor) * GRADIENT_OPACITY_MULTIPLIER),
                        Color.red(team2ShadedColor),
                        Color.green(team2ShadedColor),
                        Color.blue(team2ShadedColor)),
                team2ShadedColor, Shader.TileMode.CLAMP));

        invalidate();
    }

    /**
     * Nothing beyond the base drawing happens without a strategy; the paths are reset first
     * because the Path calls below append to them on every frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strategy != null) {
            axisPath.reset();
            graphLinePath.reset();
            graphFillPath.reset();

            drawGridAndLabel(canvas);
            drawData(canvas, strategy.getGameAdvantages());
        }
    }

    /**
     * Draws the zero line, the vertical axis at time 0, the time grid with minute labels, the axis
     * title and the value labels on the right edge.
     */
    private void drawGridAndLabel(Canvas canvas) {
        final int graphRight = graphRight();
        int graphYStart = graphYStart();
        int graphYEnd = graphYEnd();
        final int graphZero = graphYCordToPixel(0);
        final float labelYPos = getTotalHeight() - graphLabelBottomPadding;

        axisPath.moveTo(0, graphZero);
        axisPath.lineTo(graphXCordToPixel(canvas, graphRight), graphZero);

        axisPath.moveTo(graphXCordToPixel(canvas, 0), graphYStart);
        axisPath.lineTo(graphXCordToPixel(canvas, 0), graphYEnd);

        // Spacing grows with the game length, e.g. graphRight 1935 falls in the sixty-minute band,
        // so lines go at 0, 600, 1200 and 1800 s, labelled 0, 10, 20, 30. Up to ten minutes the
        // spacing is half the length.
        int graphVerticalLineInterval;
        if (graphRight <= TEN_MINUTES) {
            graphVerticalLineInterval = graphRight / 2;
        } else if (graphRight <= THIRTY_MINUTES) {
            graphVerticalLineInterval = FIVE_MINUTES;
        } else if (graphRight <= SIXTY_MINUTES) {
            graphVerticalLineInterval = TEN_MINUTES;
        } else if (graphRight <= NINETY_MINUTES) {
            graphVerticalLineInterval = 15 * 60;
        } else if (graphRight <= TWO_HOURS) {
            graphVerticalLineInterval = 20 * 60;
        } else if (graphRight <= TWO_HOURS_THIRTY_MINUTES) {
            graphVerticalLineInterval = 25 * 60;
        } else if (graphRight <= THREE_HOURS) {
            graphVerticalLineInterval = 30 * 60;
        } else {
            graphVerticalLineInterval = 35 * 60;
        }

        String labelText;

        // Spacings under five minutes only come from the half-length rule, so a single line is
        // drawn at the midpoint labelled m:ss, e.g. graphRight 450 gives 225 s and "3:45";
        // graphRight 600 gives 300 and takes the loop instead.
        if (graphVerticalLineInterval >= 300) {
            for (int currentTimeInSeconds = 0; currentTimeInSeconds < graphRight; currentTimeInSeconds += graphVerticalLineInterval) {
                axisPath.moveTo(graphXCordToPixel(canvas, currentTimeInSeconds), graphYStart);
                axisPath.lineTo(graphXCordToPixel(canvas, currentTimeInSeconds), graphYEnd);
                labelText = String.valueOf(currentTimeInSeconds / 60);
                canvas.drawText(labelText, graphXCordToPixel(canvas, currentTimeInSeconds), labelYPos, textPaint);
            }
        } else {
            axisPath.moveTo(graphXCordToPixel(canvas, graphVerticalLineInterval), graphYStart);
            axisPath.lineTo(graphXCordToPixel(canvas, graphVerticalLineInterval), graphYEnd);
            String minuteString = String.valueOf(graphVerticalLineInterval / 60);
            int seconds = graphVerticalLineInterval % 60;
            String secondString = (seconds < 10 ? "0" : "") + String.valueOf(seconds);
            labelText = minuteString + ":" + secondString;
            canvas.drawText(labelText, graphXCordToPixel(canvas, graphVerticalLineInterval), labelYPos, textPaint);
        }

        canvas.drawPath(axisPath, axisLinePaint);

        // The title is centred between the left and right paddings, with its baseline a quarter of
        // its text height above the bottom.
        textPaint.getTextBounds(xLabel, 0, xLabel.length(), xLabelRect);
        canvas.drawText(xLabel, graphLeftPadding() + ((canvas.getWidth() - graphLeftPadding() - graphRightPadding()) / 2),
                getTotalHeight() - xLabelRect.height() / 4, textPaint);

        // Values of 1000 or more are shown in whole thousands by integer division plus the suffix
        // string, e.g. 4500 shows "4" and the suffix. The same text labels both the top and the
        // bottom, and "0" the middle.
        String maxDiffString;
        if (graphTop() >= 1000) {
            maxDiffString = String.valueOf(graphTop() / 1000) + getContext().getString(R.string.adv_graph_k);
        } else {
            maxDiffString = String.valueOf(graphTop());
        }
        textPaint.getTextBounds(maxDiffString, 0, maxDiffString.length(), textRect);
        // The text paint is centre-aligned, so subtracting half the text width puts the label's
        // right edge at the canvas edge.
        int rightAxisLabelX = canvas.getWidth() - textRect.width() / 2;

        canvas.drawText(maxDiffString, rightAxisLabelX,
                graphYStart + textRect.height(), textPaint);
        canvas.drawText("0", rightAxisLabelX,
                graphYMid() + textRect.height() / 2, textPaint);
        canvas.drawText(maxDiffString, rightAxisLabelX,
                graphYEnd, textPaint);
    }

    /**
     * Walks the samples from (time 0, zero line), tracking the previous sample's time, value and
     * pixel position. A segment is drawn and the paths rewound whenever the line crosses or leaves
     * zero, and at the last sample. With a null or empty array nothing is drawn.
     */
    private void drawData(Canvas canvas, GameAdvantage[] gameAdvantages) {
        final int graphMidY = graphYCordToPixel(0);

        int prevDataPointTimeInSeconds = 0;
        int prevDataPointValueDiff = 0;

        prevPos.set(graphXCordToPixel(canvas, 0), graphMidY);
        moveTo(prevPos.x, prevPos.y);

        if (gameAdvantages == null) {
            return;
        }
        for (GameAdvantage advantage : gameAdvantages) {

            int currentDataPointValueDiff = graphYForGameAdvantage(advantage);

            nextPos.set(graphXCordToPixel(canvas, advantage.duration),
                    graphYCordToPixel(currentDataPointValueDiff));

            // The last sample is found by reference, and it also closes and draws the final
            // segment whether or not it crosses zero. Here a previous value of exactly 0 also
            // counts as a crossing.
            if (advantage == gameAdvantages[gameAdvantages.length - 1]) {
                if ((prevDataPointValueDiff >= 0 && currentDataPointValueDiff < 0) ||
                        (prevDataPointValueDiff <= 0 && currentDataPointValueDiff > 0)) {

                    // Interpolate the time at which the advantage crosses zero
                    float f = Math.abs(prevDataPointValueDiff) /
                            (float) Math.abs(currentDataPointValueDiff - prevDataPointValueDiff);

                    // Linear interpolation, e.g. previous value 300 at 600 s and current -100 at
                    // 900 s: f = 300 / 400 = 0.75, so the crossing is at 300 * 0.75 + 600 = 825 s.
                    int midPointTimeInSeconds = (int) (Math.abs(advantage.duration - prevDataPointTimeInSeconds)
                            * f) + prevDataPointTimeInSeconds;

                    int pointAtZero = graphXCordToPixel(canvas, midPointTimeInSeconds);
                    lineTo(pointAtZero, graphMidY);

                    graphFillPath.close();
                    // The piece ending at the crossing is coloured by the side it came from: team
                    // 1 only when the previous value was positive.
                    if (prevDataPointValueDiff > 0 && currentDataPointValueDiff <= 0) {
                        drawPath(canvas, team1Paint, team1FillPaint);
                    } else {
                        drawPath(canvas, team2Paint, team2FillPaint);
                    }
                    rewind();
                    moveTo(pointAtZero, graphMidY);
                }

                lineTo(nextPos.x, nextPos.y);

                // Drops the fill path straight down to the zero line under the last point so the
                // closed shape encloses only the area between the curve and zero.
                graphFillPath.lineTo(nextPos.x, graphMidY);
                graphFillPath.close();

                // The final piece is coloured by the last value's sign, with exactly 0 counted as
                // team 1.
                if (currentDataPointValueDiff >= 0) {
                    drawPath(canvas, team1Paint, team1FillPaint);
                } else {
                    drawPath(canvas, team2Paint, team2FillPaint);
                }

                rewind();
            } else if ((prevDataPointValueDiff > 0 && currentDataPointValueDiff <= 0) ||
                    (prevDataPointValueDiff < 0 && currentDataPointValueDiff >= 0)) {

                // Interpolate the time at which the advantage crosses zero
                float f = Math.abs(prevDataPointValueDiff) /
                        (float) Math.abs(currentDataPointValueDiff - prevDataPointValueDiff);

                int midPointTimeInSeconds = (int) (Math.abs(advantage.duration - prevDataPointTimeInSeconds)
                        * f) + prevDataPointTimeInSeconds;

                int pointAtZero = graphXCordToPixel(canvas, midPointTimeInSeconds);
                // Ends the current piece at the zero crossing, fills and strokes it, then starts a
                // new piece from the crossing towards this sample. A previous value of exactly 0
                // is excluded, so starting from zero is handled by the next branch.
                lineTo(pointAtZero, graphMidY);

                graphFillPath.close();
                if (prevDataPointValueDiff > 0 && currentDataPointValueDiff <= 0) {
                    drawPath(canvas, team1Paint, team1FillPaint);
                } else {
                    drawPath(canvas, team2Paint, team2FillPaint);
                }
                rewind();
                moveTo(pointAtZero, graphMidY);
                lineTo(nextPos.x, nextPos.y);
            } else if (prevDataPointValueDiff == 0 && currentDataPointValueDiff != 0) {
                canvas.drawPath(graphLinePath, grayLinePaint);
                rewind();
                moveTo(prevPos.x, prevPos.y);
                lineTo(nextPos.x, nextPos.y);
            } else {
                // Same side as before, or still on zero: the current piece is extended.
                lineTo(nextPos.x, nextPos.y);
            }

            prevDataPointTimeInSeconds = advantage.duration;
            prevDataPointValueDiff = currentDataPointValueDiff;
            prevPos.set(nextPos);
        }
    }

    /**
     * These overrides return 0 until a strategy is set, so the base class sees an empty layout.
     */
    @Override
    protected int graphHeight() {
        return strategy != null ? strategy.graphHeight() : 0;
    }

    @Override
    protected int graphLeft() {
        return strategy != null ? strategy.graphLeft() : 0;
    }

    @Override
    protected int graphRight() {
        return strategy != null ? strategy.graphRight() : 0;
    }

    @Override
    protected int graphTop() {
        return strategy != null ? strategy.graphTop() : 0;
    }

    @Override
    protected int graphBottom() {
        return strategy != null ? strategy.graphBottom() : 0;
    }

    @Override
    protected int graphTopPadding() {
        return strategy != null ? strategy.graphTopPadding() : 0;
    }

    @Override
    protected int graphLeftPadding() {
        return strategy != null ? strategy.graphLeftPadding() : 0;
    }

    @Override
    protected int graphRightPadding() {
        return strategy != null ? strategy.graphRightPadding() : 0;
    }

    @Override
    protected int graphBottomPadding() {
        return strategy != null ? strategy.graphBottomPadding() : 0;
    }

    private int graphYForGameAdvantage(GameAdvantage ga) {
        return strategy != null ? strategy.graphYForGameAdvantage(ga) : 0;
    }

    /**
     * Fill goes first so the stroke lies on top of it.
     */
    private void drawPath(Canvas c, Paint linePaint, Paint fillPaint) {
        c.drawPath(graphFillPath, fillPaint);
        c.drawPath(graphLinePath, linePaint);
    }

    /**
     * Clears both paths together so the next piece starts empty.
     */
    private void rewind() {
        graphFillPath.rewind();
        graphLinePath.rewind();
    }

    /**
     * Both paths take the same points, keeping the fill shape under the stroked line.
     */
    private void moveTo(float x, float y) {
        graphFillPath.moveTo(x, y);
        graphLinePath.moveTo(x, y);
    }

    private void lineTo(float x, float y) {
        graphLinePath.lineTo(x, y);
        graphFillPath.lineTo(x, y);
    }
}
