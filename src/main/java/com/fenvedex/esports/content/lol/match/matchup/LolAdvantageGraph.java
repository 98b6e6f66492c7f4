/*
 * Draws a League of Legends game's advantage timeline as a line chart. The x axis runs from zero
 * to the game length in seconds, and y is whatever value a subclass returns from
 * graphYForGameAdvantage, within the subclass's graphTop and graphBottom. presentData stores the
 * match and game, picks the two team colours and invalidates the view. onDraw does nothing until
 * both are set, draws the data segments, and then paints the dashed grid and labels over them.
 * Segments above zero use team 1's colours and segments below zero use team 2's. Runs flat at zero
 * are grey, and a segment that changes sign is split where it crosses zero.
 */
package com.fenvedex.esports.content.lol.match.matchup;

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
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.common.network.model.GameAdvantage;
import com.fenvedex.esports.content.lol.network.model.LolMatch;
import com.fenvedex.framework.android.view.GraphView;
import com.fenvedex.util.ScoreLogger;

public abstract class LolAdvantageGraph extends GraphView {

    /**
     * The paints are static, so every instance shares them and each constructor reconfigures them
     * in init. The line and shade colours are set inside drawData just before each use.
     */
    private static Paint darkPaint = new Paint();
    private static Paint lightPaint = new Paint();
    private static Paint textPaint = new Paint();
    private static Paint shadePaint = new Paint();
    private static Paint linePaint = new Paint();
    private static Paint linePaint2 = new Paint();
    @ColorInt
    private int darkGreyColor;
    @ColorInt
    private int stormGrayColor;
    @ColorInt
    private int team1Color;
    @ColorInt
    private int team1ShadedColor;
    @ColorInt
    private int team2Color;
    @ColorInt
    private int team2ShadedColor;

    /**
     * Both stay null until presentData is called, and onDraw checks for that before drawing.
     */
    protected LolMatch match;
    protected LolGame game;

    public LolAdvantageGraph(Context context) {
        super(context);
        init();
    }

    public LolAdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LolAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LolAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Sets stroke widths, the dash pattern, text style and the grey colours. Team colours are not
     * known yet; presentData picks them.
     */
    private void init() {
        darkGreyColor = ContextCompat.getColor(getContext(), R.color.dark_grey);
        stormGrayColor = ContextCompat.getColor(getContext(), R.color.storm_gray);
        darkPaint.setStrokeWidth(getPixels(1));
        darkPaint.setColor(darkGreyColor);
        darkPaint.setStyle(Paint.Style.STROKE);
        darkPaint.setPathEffect(new DashPathEffect(new float[]{getPixels(3), getPixels(1)}, 0));
        darkPaint.setAntiAlias(true);
        lightPaint.setStrokeWidth(getPixels(1));
        lightPaint.setColor(darkGreyColor);
        lightPaint.setStyle(Paint.Style.STROKE);
        lightPaint.setPathEffect(new DashPathEffect(new float[]{getPixels(3), getPixels(1)}, 0));
        lightPaint.setAntiAlias(true);
        textPaint.setColor(stormGrayColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_micro));
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);
        shadePaint.setStrokeWidth(getPixels(1));
        shadePaint.setStyle(Paint.Style.FILL);
        shadePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(getPixels(2));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint2.setStrokeWidth(getPixels(2));
        linePaint2.setStyle(Paint.Style.STROKE);
        linePaint2.setAntiAlias(true);
    }

    @Override
    protected int graphHeight() {
        return getPixels(100);
    }

    @Override
    protected int graphLeft() {
        return 0;
    }

    /**
     * The x range is the game length in seconds, so game must be set before this is called; for
     * example, 32 minutes 15 seconds gives 1935.
     */
    @Override
    protected int graphRight() {
        return game.minutes * 60 + game.seconds;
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
        return getPixels(40);
    }

    public void presentData(LolMatch match, LolGame game) {
        this.match = match;
        this.game = game;

        // Team 1 takes the red colours when the match's first team is this game's red side, and
        // blue otherwise, so each team is drawn in the colour of the side it played in this game.
        if (match.team1.id == game.getRedTeam().id) {
            team1Color = ContextCompat.getColor(getContext(), R.color.lol_red_team_color);
            team1ShadedColor = ContextCompat.getColor(getContext(), R.color.lol_red_team_shaded_color);
            team2Color = ContextCompat.getColor(getContext(), R.color.lol_blue_team_color);
            team2ShadedColor = ContextCompat.getColor(getContext(), R.color.lol_blue_team_shaded_color);
        } else {
            team1Color = ContextCompat.getColor(getContext(), R.color.lol_blue_team_color);
            team1ShadedColor = ContextCompat.getColor(getContext(), R.color.lol_blue_team_shaded_color);
            team2Color = ContextCompat.getColor(getContext(), R.color.lol_red_team_color);
            team2ShadedColor = ContextCompat.getColor(getContext(), R.color.lol_red_team_shaded_color);
        }
        // Requests a redraw so that onDraw runs with the new data and colours.
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (match == null || game == null) {
            return;
        }
        // The data is drawn first and the grid and labels second, so the dashed lines and text sit
        // on top of the shaded areas.
        drawData(canvas);
        drawGridAndLabel(canvas);
    }

    private void drawGridAndLabel(Canvas canvas) {
        //X-axis
        Path xAxis = new Path();
        // The x axis is drawn at graph y 0 from the left edge to the end of the game.
        xAxis.moveTo(0, graphYCordToPixel(canvas, 0));
        xAxis.lineTo(graphXCordToPixel(canvas, graphRight()), graphYCordToPixel(canvas, 0));
        canvas.drawPath(xAxis, darkPaint);

        //Y-Axis
        Path yAxis = new Path();
        yAxis.moveTo(graphXCordToPixel(canvas, 0), graphYStart());
        yAxis.lineTo(graphXCordToPixel(canvas, 0), graphYEnd());
        canvas.drawPath(yAxis, darkPaint);

        // Determine Interval
        int interval;
        // Grid spacing grows with the game length. Up to 10 minutes it is half the length; after
        // that it steps from 5 minutes up to 35 minutes. For example, 1935 seconds falls in the
        // 3600 band and gets 600-second spacing.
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

        // With spacing of at least 300, vertical lines are drawn from zero every interval and
        // labelled in whole minutes. For example, 1935 seconds with spacing 600 gives lines at 0,
        // 10, 20 and 30. A game of exactly 600 seconds gets spacing 300 and labels 0 and 5.
        if (interval >= 300) {
            // Horizontal Grid and Labels
            for (int i = 0; i < graphRight(); i += interval) {
                Path path = new Path();
                path.moveTo(graphXCordToPixel(canvas, i), graphYStart());
                path.lineTo(graphXCordToPixel(canvas, i), graphYEnd());
                canvas.drawPath(path, darkPaint);
                String label = String.valueOf(i / 60);
                canvas.drawText(label, graphXCordToPixel(canvas, i), getTotalHeight() - getPixels(20), textPaint);
            }
        } else {
            // Horizontal Grid and Label
            Path path = new Path();
            // Games shorter than 600 seconds get one line at half their length, labelled m:ss; for
            // example, 500 seconds puts it at 250, labelled 4:10.
            path.moveTo(graphXCordToPixel(canvas, interval), graphYStart());
            path.lineTo(graphXCordToPixel(canvas, interval), graphYEnd());
            canvas.drawPath(path, darkPaint);
            String minutesLabel = String.valueOf(interval / 60);
            int secs = interval % 60;
            // Seconds below 10 get a leading zero so that the label always shows two digits after
            // the colon.
            String secondsLabel = (secs < 10 ? "0" : "") + String.valueOf(secs);
            String label = minutesLabel + ":" + secondsLabel;
            canvas.drawText(label, graphXCordToPixel(canvas, interval), getTotalHeight() - getPixels(20), textPaint);
        }

        // Axis labels
        canvas.drawText(getContext().getString(R.string.lol_adv_graph_minutes), (graphLeftPadding()) + ((canvas.getWidth() - graphLeftPadding() - graphRightPadding()) / 2), getTotalHeight(), textPaint);

        // The top value is shown in thousands with a suffix once it reaches 1000. Because this is
        // integer division, 4500 reads as 4 plus the suffix. The same text is drawn at the bottom
        // edge as well as at the top.
        String label = graphTop() >= 1000 ? graphTop() / 1000 + getContext().getString(R.string.lol_adv_graph_k) : String.valueOf(graphTop());
        Rect r = new Rect();
        textPaint.getTextBounds(label, 0, label.length(), r);
        // Text is centre-aligned, so placing it half its width in from the right edge makes it end
        // flush with that edge.
        canvas.drawText(label, canvas.getWidth() - (r.width() / 2), r.height(), textPaint);
        canvas.drawText("0", canvas.getWidth() - (r.width() / 2), graphYMid() + r.height() / 2, textPaint);
        canvas.drawText(label, canvas.getWidth() - (r.width() / 2), graphYEnd(), textPaint);
    }

    /**
     * Walks the advantage points in list order and draws one segment from the previous point to
     * each. The walk starts at graph point (0, 0). prevGraphX and prevGraphY hold the previous
     * point in graph units, and prevPos holds it in pixels.
     */
    private void drawData(Canvas canvas) {
        int prevGraphX = 0;
        int prevGraphY = 0;
        PointF prevPos = new PointF(graphXCordToPixel(canvas, 0), graphYCordToPixel(canvas, 0));
        for (GameAdvantage advantage : game.getGameAdvantages()) {
            // A point past the game length would fall outside the x range, so it is logged and the
            // walk stops; that point and all later ones stay undrawn.
            if (advantage.duration > graphRight()) {
                ScoreLogger.e("Graph", "game.duration exeeds maximum graph X value (" + advantage.duration + " > " + graphRight());
                break;
            }
            int canvasX = graphXCordToPixel(canvas, advantage.duration);
            int canvasY = graphYCordToPixel(canvas, graphYForGameAdvantage(advantage));


            PointF nextPos = new PointF(canvasX, canvasY);
            // The case is chosen by the signs of the previous and next y. Both zero draws only a
            // grey line. Starting at zero or above and ending above zero, or starting at zero or
            // below and ending below zero, shades down to the axis in one team's colour. Anything
            // else reaches or crosses zero from the other side and is split.
            if (prevGraphY == 0 && graphYForGameAdvantage(advantage) == 0) {
                //We are drawing greyed out (aka even)
                linePaint.setColor(stormGrayColor);
                Path line = new Path();
                line.moveTo(prevPos.x, prevPos.y);
                line.lineTo(nextPos.x, nextPos.y);
                canvas.drawPath(line, linePaint);
            } else if (prevGraphY >= 0 && graphYForGameAdvantage(advantage) > 0) {
                //We are drawing team 1 without a swap
                linePaint.setColor(team1Color);
                shadePaint.setColor(team1ShadedColor);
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
            } else if (prevGraphY <= 0 && graphYForGameAdvantage(advantage) < 0) {
                //We are drawing team 2 without a swap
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
                //We are drawing a lead swap
                int swappingTo;
                int swappingFrom;
                // The part before the crossing takes the colours of the team that led at the
                // previous point, and the part after takes the other team's colours.
                if (prevGraphY > 0) {
                    linePaint.setColor(team1Color);
                    linePaint2.setColor(team2Color);
                    swappingTo = team1ShadedColor;
                    swappingFrom = team2ShadedColor;
                } else {
                    linePaint.setColor(team2Color);
                    linePaint2.setColor(team1Color);
                    swappingTo = team2ShadedColor;
                    swappingFrom = team1ShadedColor;
                }

                // The crossing x is found by linear interpolation in graph units, a fraction
                // |prevY| / |nextY - prevY| of the way from prevX to the point's duration. For
                // example, from (600, 200) to (900, -100) the fraction is 200/300, which gives x =
                // 800. When the next y is exactly zero, the fraction is 1 and the crossing is the
                // next point itself.
                PointF mid = new PointF();
                //X-Mid
                mid.x = graphXCordToPixel(canvas, (int) ((1.0 * Math.abs(prevGraphY) / Math.abs(graphYForGameAdvantage(advantage) - prevGraphY)) * Math.abs(advantage.duration - prevGraphX) + prevGraphX));
                //Y-Mid
                mid.y = graphYCordToPixel(canvas, 0);

                shadePaint.setColor(swappingTo);
                // Each half is a triangle between the line and the axis; the fill closes the path
                // back to its start.
                Path shade = new Path();
                shade.moveTo(prevPos.x, prevPos.y);
                shade.lineTo(mid.x, mid.y);
                shade.lineTo(prevPos.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(shade, shadePaint);
                Path line = new Path();
                line.moveTo(prevPos.x, prevPos.y);
                line.lineTo(mid.x, mid.y);
                canvas.drawPath(line, linePaint);

                shadePaint.setColor(swappingFrom);
                Path shade2 = new Path();
                shade2.moveTo(mid.x, mid.y);
                shade2.lineTo(nextPos.x, nextPos.y);
                shade2.lineTo(nextPos.x, graphYCordToPixel(canvas, 0));
                canvas.drawPath(shade2, shadePaint);
                Path line2 = new Path();
                line2.moveTo(mid.x, mid.y);
                line2.lineTo(nextPos.x, nextPos.y);
                canvas.drawPath(line2, linePaint2);
            }
            //Update previous values
            prevGraphX = advantage.duration;
            // The current point becomes the start of the next segment, in both graph and pixel
            // units.
            prevGraphY = graphYForGameAdvantage(advantage);
            prevPos = nextPos;
        }
    }

    /**
     * Subclasses return the value to plot for a point. Positive values are drawn as a team 1 lead
     * and negative values as a team 2 lead.
     */
    protected abstract int graphYForGameAdvantage(GameAdvantage advantage);
}
