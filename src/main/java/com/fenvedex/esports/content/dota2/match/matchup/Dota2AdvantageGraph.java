package com.fenvedex.esports.content.dota2.match.matchup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.esports.content.dota2.network.model.Dota2Match;
import com.fenvedex.framework.android.view.GraphView;

/**
 * View responsible for drawing 1 of the graph widgets on the Dota2 Matchup Screen.
 */
public abstract class Dota2AdvantageGraph extends GraphView {

    // Cached Paint Elements
    private static Paint darkPaint = new Paint();
    /**
     * The Paints are static, so every instance shares them and each init() call reconfigures them;
     * colors that differ per segment are set while drawing.
     */
    private static Paint lightPaint = new Paint();
    private static Paint textPaint = new Paint();
    private static Paint shadePaint = new Paint();
    private static Paint shadePaint2 = new Paint();
    private static Paint linePaint = new Paint();
    private static Paint linePaint2 = new Paint();

    // Colors
    private @ColorInt int darkGreyColor;
    private @ColorInt int stormGrayColor;
    private @ColorInt int radiantTeamColor;
    private @ColorInt int radiantTeamShadedColor;
    private @ColorInt int direTeamColor;
    private @ColorInt int direTeamShadedColor;

    // Data
    protected Dota2Match match;
    protected Dota2Game game;

    public Dota2AdvantageGraph(Context context) {
        super(context);
        init();
    }

    public Dota2AdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Dota2AdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public Dota2AdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /****
     * Initialize cached Paint Elements.
     ****/
    private void init() {

        // Initialize Colors
        darkGreyColor = ContextCompat.getColor(getContext(), R.color.dark_grey);
        stormGrayColor = ContextCompat.getColor(getContext(), R.color.storm_gray);
        radiantTeamColor = ContextCompat.getColor(getContext(), R.color.dota2_radiant_team_color);
        radiantTeamShadedColor = ContextCompat.getColor(getContext(), R.color.dota2_radiant_team_color_shaded);
        direTeamColor = ContextCompat.getColor(getContext(), R.color.dota2_dire_team_color);
        direTeamShadedColor = ContextCompat.getColor(getContext(), R.color.dota2_dire_team_color_shaded);

        // Initialize Paint Elements
        darkPaint.setStrokeWidth(getPixels(1));
        darkPaint.setColor(darkGreyColor);
        darkPaint.setStyle(Paint.Style.STROKE);
        // Dashes of 3 px drawn, then a 1 px gap.
        darkPaint.setPathEffect(new DashPathEffect(new float[] { getPixels(3), getPixels(1) }, 0));
        darkPaint.setAntiAlias(true);

        lightPaint.setStrokeWidth(getPixels(1));
        lightPaint.setColor(darkGreyColor);
        lightPaint.setStyle(Paint.Style.STROKE);
        lightPaint.setPathEffect(new DashPathEffect(new float[] { getPixels(3), getPixels(1) }, 0));
        lightPaint.setAntiAlias(true);

        textPaint.setColor(stormGrayColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_micro));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        shadePaint.setStrokeWidth(getPixels(1));
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setAntiAlias(true);

        shadePaint2.setStrokeWidth(getPixels(1));
        shadePaint2.setStyle(Paint.Style.FILL);
        shadePaint2.setAntiAlias(true);

        linePaint.setStrokeWidth(getPixels(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        linePaint2.setStrokeWidth(getPixels(2));
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setAntiAlias(true);
    }

    /****
     * The graph starts at the beginning of the game.
     *
     * @return The time at which the graph starts.
     ****/
    @Override
    protected int graphLeft() {
        return 0;
    }

    /****
     * The graph covers the game time played so far.
     *
     * @return The time at which the graph should cut off data.
     ****/
    @Override
    protected int graphRight() {
        // The x axis is in seconds, so 12:30 played gives 750. This needs game to be set; onDraw
        // only reaches this after its null check.
        return game.minutes * 60 + game.seconds;
    }

    /****
     * Leave some room on the left side of the graph for visual y-axis labels.
     *
     * @return The space to place on the left side of the graph.
     ****/
    @Override
    protected int graphLeftPadding() {
        // Leaves room for the y-axis labels.
        return getPixels(46);
    }

    /****
     * No padding is needed on the top of the graph. The game represented lead of a team will be
     * represented by the top section of the graph.
     * @return The space to place on the top side of the graph.
     */
    @Override
    protected int graphTopPadding() {
        return 0;
    }

    /****
     * Leave a little room on the right of the graph.
     *
     * @return The space to place on the right side of the graph.
     ****/
    @Override
    protected int graphRightPadding() {
        return getPixels(30);
    }

    /****
     * Add some padding on the bottom so x-axis labels are visualized.
     *
     * @return The space to place on the bottom side of the graph.
     ****/
    @Override
    protected int graphBottomPadding() {
        return getPixels(40);
    }

    @Override
    protected int graphHeight() {
        // Fixed plot height of 100 dp, whatever the data range.
        return getPixels(100);
    }

    /****
     * Save the match and game data and update the view.
     *
     * @param match This match this graph is associated with.
     * @param game This is the game the graph is being made for.
     ****/
    public void presentData(Dota2Match match, Dota2Game game) {
        this.match = match;
        this.game = game;
        // Only schedules a redraw; nothing is drawn until onDraw runs.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If no valid game is loaded, don't draw anything.
        if (match == null || game == null) {
            return;
        }

        // Draw the surrounding border and any labels.
        drawGridAndLabel(canvas);

        // Draw the data lines onto the graph.
        drawData(canvas);
    }

    /****
     * Draw the appropriate border and surrounding x-axis and y-axis labels.
     *
     * @param canvas The Canvas to draw onto.
     ****/
    private void drawGridAndLabel(Canvas canvas) {

        // Draw main x-axis line.
        Path xAxis = new Path();
        xAxis.moveTo(0, graphYCordToPixel(canvas, 0));
        xAxis.lineTo(graphXCordToPixel(canvas, graphRight()), graphYCordToPixel(canvas, 0));
        canvas.drawPath(xAxis, darkPaint);

        // Draw main y-axis line.
        Path yAxis = new Path();
        yAxis.moveTo(graphXCordToPixel(canvas, 0), graphYStart());
        yAxis.lineTo(graphXCordToPixel(canvas, 0), graphYEnd());
        canvas.drawPath(yAxis, darkPaint);

        // X-Axis values will be the game time in minutes. Determine the correct interval to print
        // based on the maximum time value for the x-axis.
        int interval;
        // A game of 600 s or less gets a single mark at half its length (below 300). From 600 s
        // on, the ticks fall on whole minute steps, e.g. 2400 s ticks every 600 s: 0, 10, 20 and
        // 30.
        if (graphRight() <= 600) {
            interval = graphRight() / 2;
        } else if (graphRight() <= 1800) {
            interval = 300;
        } else if (graphRight() <= 3600) {
            interval = 600;
        } else if (graphRight() <= 5400) {
            interval = 900;
        } else if (graphRight() <= 7200) {
            interval = 1200;
        } else if (graphRight() <= 9000) {
            interval = 1500;
        } else if (graphRight() <= 10800) {
            interval = 1800;
        } else {
            interval = 2100;
        }

        // Exactly 600 s gives an interval of 300, so it uses the loop and gets ticks at 0 and 5
        // minutes.
        if (interval >= 300) {
            // Iterate over the x-axis and print a string for each interval
            for (int i = 0; i < graphRight(); i += interval) {
                Path path = new Path();
                path.moveTo(graphXCordToPixel(canvas, i), graphYStart());
                path.lineTo(graphXCordToPixel(canvas, i), graphYEnd());
                canvas.drawPath(path, darkPaint);

                // Integer division, so the label is whole minutes only.
                String label = String.valueOf(i/60);
                canvas.drawText(label, graphXCordToPixel(canvas, i), getTotalHeight() - getPixels(20), textPaint);
            }
        } else {

            // Game length did not meet interval requirements. Just display an X-Axis mark at the halfway point.
            Path path = new Path();
            // A zero-length game gives interval 0 and a single "0:00" mark on the y axis.
            path.moveTo(graphXCordToPixel(canvas, interval), graphYStart());
            path.lineTo(graphXCordToPixel(canvas, interval), graphYEnd());
            canvas.drawPath(path, darkPaint);

            String minutesLabel = String.valueOf(interval/60);
            int remainderSeconds = interval % 60;

            // Pads the seconds to two digits, so 225 s gives "3:45" and 185 s gives "3:05".
            String secondsLabel = (remainderSeconds < 10 ? "0" : "") + String.valueOf(remainderSeconds);
            String label = minutesLabel + ":" + secondsLabel;
            canvas.drawText(label, graphXCordToPixel(canvas, interval), getTotalHeight() - getPixels(20), textPaint);
        }

        // Print x-axis unit.
        canvas.drawText(getContext().getString(R.string.dota2_adv_graph_minutes),
                graphLeftPadding() + (canvas.getWidth() - graphLeftPadding() - graphRightPadding()) / 2,
                getTotalHeight(),
                textPaint);

        // Convert the y-axis values to a String using k (kilo). This is how gold and experience
        // are denoted in game.
        String s;
        if (graphTop() >= 1000) {
            // Integer division truncates, so a top value of 2500 is labelled as 2 thousand.
            s = String.valueOf(graphTop()/1000) + getContext().getString(R.string.dota2_adv_graph_k);
        } else {
            s = String.valueOf(graphTop());
        }

        // Print the top of the graph.
        Rect r = new Rect();
        textPaint.getTextBounds(s, 0, s.length(), r);
        // Text is center-aligned, so shifting left by half its width puts its right edge on the
        // canvas edge. A baseline at the text height puts its top near y = 0.
        canvas.drawText(s, canvas.getWidth() - r.width() / 2, r.height(), textPaint);

        // Print the middle of the graph. This value will always be 0.
        canvas.drawText("0", canvas.getWidth() - r.width() / 2, graphYMid() + r.height() / 2, textPaint);

        // Print the bottom of the graph with the same label as the top.
        canvas.drawText(s, canvas.getWidth() - r.width() / 2, graphYEnd(), textPaint);
    }

    /****
     * Draw the Data points onto the chart.
     *
     * @param canvas The Canvas to draw onto.
     ****/
    private void drawData(Canvas canvas) {

        int team1Color;
        int team1ShadedColor;
        int team2Color;
        int team2ShadedColor;

        // Determine first team to use the team1Color and second team to use team2Color
        if (match.team1.id == game.getRadiantTeam().id) {
            team1Color = radiantTeamColor;
            team1ShadedColor = radiantTeamShadedColor;
            team2Color = direTeamColor;
            team2ShadedColor = direTeamShadedColor;
        } else {
            team1Color = direTeamColor;
            team1ShadedColor = direTeamShadedColor;
            team2Color = radiantTeamColor;
            team2ShadedColor = radiantTeamShadedColor;
        }

        // Iterate through the advantage jsonData points. Draw each point relative to how well the team represented
        // by the first team color is doing.
        int prevGraphX = 0, prevGraphY = 0;
        PointF prevPos = new PointF(graphXCordToPixel(canvas, 0), graphYCordToPixel(canvas, 0));
        for (GameAdvantage advantage : game.getGameAdvantages()) {

            int canvasX = graphXCordToPixel(canvas, advantage.duration);
            int canvasY = graphYCordToPixel(canvas, graphYForGameAdvantage(advantage));
            PointF nextPos = new PointF(canvasX, canvasY);

            // A flat segment along zero gets a gray line and no shading.
            if (prevGraphY == 0 && graphYForGameAdvantage(advantage) == 0) {
                linePaint.setColor(stormGrayColor);

                Path line = new Path();
                line.moveTo(prevPos.x, prevPos.y);
                line.lineTo(nextPos.x, nextPos.y);
                canvas.drawPath(line, linePaint);
            } else if (prevGraphY >= 0 && graphYForGameAdvantage(advantage) > 0) {
                linePaint.setColor(team1Color);
                shadePaint.setColor(team1ShadedColor);

                Path shade = new Path();
                // The quad closes back along the zero axis; FILL closes the path.
                shade.moveTo(prevPos.x, prevPos.y);
                shade.lineTo(nextPos.x, nextPos.y);
                shade.lineTo(nextPos.x, graphYCordToPixel(canvas, 0));
                shade.lineTo(prevPos.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(shade, shadePaint);

                Path line = new Path();
                line.moveTo(prevPos.x, prevPos.y);
                line.lineTo(nextPos.x, nextPos.y);
                canvas.drawPath(line, linePaint);
            } else if (prevGraphY <= 0 && graphYForGameAdvantage(advantage) < 0) {
                linePaint.setColor(team2Color);
                shadePaint.setColor(team2ShadedColor);

                Path shade = new Path();
                shade.moveTo(prevPos.x, prevPos.y);
                shade.lineTo(nextPos.x, nextPos.y);
                shade.lineTo(nextPos.x, graphYCordToPixel(canvas, 0));
                shade.lineTo(prevPos.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(shade, shadePaint);

                Path line = new Path();
                line.moveTo(prevPos.x, prevPos.y);
                line.lineTo(nextPos.x, nextPos.y);
                canvas.drawPath(line, linePaint);
            } else {
                // Reached when the sign flips between two samples. The segment is split at the
                // axis so each part gets its own team's colors.
                if (prevGraphY > 0 && graphYForGameAdvantage(advantage) < 0) {
                    linePaint.setColor(team1Color);
                    shadePaint.setColor(team1ShadedColor);
                    linePaint2.setColor(team2Color);
                    shadePaint2.setColor(team2ShadedColor);
                } else {
                    linePaint.setColor(team2Color);
                    shadePaint.setColor(team2ShadedColor);
                    linePaint2.setColor(team1Color);
                    shadePaint2.setColor(team1ShadedColor);
                }

                // Find the x-axis crosspoint coordinates.
                PointF mid = new PointF();
                // Linear interpolation of where the line meets zero. E.g. prev (60 s, 300) and
                // next (120 s, -100): 300 / 400 = 0.75 gives 60 + 0.75 * 60 = 105 s. The earlier
                // branches rule out a zero denominator here. The cast truncates to whole seconds.
                mid.x = graphXCordToPixel(
                        canvas,
                        (int)((1.0*Math.abs(prevGraphY)/Math.abs(graphYForGameAdvantage(advantage) - prevGraphY))*Math.abs(advantage.duration - prevGraphX) + prevGraphX));
                mid.y = graphYCordToPixel(canvas, 0);

                // A triangle from the previous point down to the crossing, shaded with the first
                // color.
                Path shade = new Path();
                shade.moveTo(prevPos.x, prevPos.y);
                shade.lineTo(mid.x, mid.y);
                shade.lineTo(prevPos.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(shade, shadePaint);

                Path line = new Path();
                line.moveTo(prevPos.x, prevPos.y);
                line.lineTo(mid.x, mid.y);
                canvas.drawPath(line, linePaint);

                // A triangle from the crossing to the next point and down to the axis, shaded with
                // the second color.
                Path shade2 = new Path();
                shade2.moveTo(mid.x, mid.y);
                shade2.lineTo(nextPos.x, nextPos.y);
                shade2.lineTo(nextPos.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(shade2, shadePaint2);

                Path line2 = new Path();
                line2.moveTo(mid.x, mid.y);
                line2.lineTo(nextPos.x, nextPos.y);
                canvas.drawPath(line2, linePaint2);
            }

            // Stores raw seconds and values, not pixels, because the crossing math above works in
            // data units.
            prevGraphX = advantage.duration;
            prevGraphY = graphYForGameAdvantage(advantage);
            prevPos = nextPos;
        }
    }

    /****
     * Help method to extract the correct y-value for the graph from game advantage jsonData. The graph
     * for gold should use the gold advantage jsonData point. The graph for experience should use the experience
     * advantage jsonData point.
     *
     * @param advantage The Game Advantage jsonData point required.
     * @return The desired y-cordinate for the represented game advantage.
     ****/
    protected abstract int graphYForGameAdvantage(GameAdvantage advantage);

}
