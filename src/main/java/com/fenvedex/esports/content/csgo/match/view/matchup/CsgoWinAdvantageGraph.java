/*
 * Draws a round-by-round win chart for a match: the x axis counts rounds played and the y axis
 * counts rounds won, from zero up to the wins needed. init loads sizes, colours, paints and label
 * strings once. setGame stores the match and invalidates. onDraw then draws the axes, the set
 * dividers and their labels, and finally traces both teams' lines. The inherited graphXCordToPixel
 * and graphYCordToPixel map coordinates to pixels using the bounds and paddings supplied by the
 * overrides here. Team 1's line is solid and team 2's is dashed, and each segment is recoloured by
 * the side the team played.
 */
package com.fenvedex.esports.content.csgo.match.view.matchup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.csgo.network.model.CsgoGame;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRound;
import com.fenvedex.esports.content.csgo.network.model.CsgoMapRoundSet;
import com.fenvedex.framework.android.view.GraphView;

public class CsgoWinAdvantageGraph extends GraphView {
    private static final String GRAPH_Y_BOTTOM_LABEL = "0";
    private static final int DEFAULT_VALUE = 1;//Some value > 0 for the graph to render

    /**
     * Pixel sizes read from dimension resources in init; graphLeft is returned unchanged by
     * graphLeft(), and the four paddings by the padding overrides.
     */
    @Dimension private int lineWidth;
    @Dimension private int yLabelPadding;
    @Dimension private int graphHeight;
    @Dimension private int graphPaddingTop;
    @Dimension private int graphPaddingRight;
    @Dimension private int graphPaddingBottom;
    @Dimension private int graphPaddingLeft;
    @Dimension private int graphLeft;

    /**
     * Applied to the two team paints by setLineColors, once per drawn segment.
     */
    @ColorInt private int counterTerroristColor;
    @ColorInt private int terroristColor;

    /**
     * Null until setGame is called; onDraw skips all match drawing while it is null, and graphTop
     * and graphRight read it, so they need it set.
     */
    private CsgoGame game;
    private TextPaint graphLabelsTxtPaint;
    private Paint graphLinesPaint;

    private Paint team1Paint;
    private Paint team2Paint;
    private Path axisPath;
    private Path team1Path;
    private Path team2Path;
    /**
     * Reused points that hold each team's latest vertex; after a segment is drawn, the next one
     * starts from them.
     */
    private Point team1NextPos;
    private Point team2NextPos;
    /**
     * Scratch rectangle reused for every text measurement in drawGridAndLabel.
     */
    private Rect textRect;
    /**
     * Label texts loaded in init: halftime is drawn above regular-set dividers and ot1 above the
     * first overtime divider.
     */
    protected String halftime, ot1;

    public CsgoWinAdvantageGraph(Context context) {
        super(context);
        init(context);
    }

    public CsgoWinAdvantageGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CsgoWinAdvantageGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called by every constructor after super, so every field is ready before the first draw;
     * sizes come from getResources, while colours and strings come from the passed context.
     */
    protected void init(Context context) {
        final Resources resources = getResources();
        lineWidth = resources.getDimensionPixelSize(R.dimen.csgo_graph_line_width);
        yLabelPadding = resources.getDimensionPixelSize(R.dimen.csgo_graph_y_label_padding);
        graphHeight = resources.getDimensionPixelSize(R.dimen.csgo_graph_height);
        graphLeft = resources.getDimensionPixelSize(R.dimen.csgo_graph_left);
        graphPaddingBottom = resources.getDimensionPixelSize(R.dimen.csgo_graph_bottom_padding);
        graphPaddingRight = resources.getDimensionPixelSize(R.dimen.csgo_graph_right_padding);
        graphPaddingTop = resources.getDimensionPixelSize(R.dimen.csgo_graph_top_padding);
        graphPaddingLeft = resources.getDimensionPixelSize(R.dimen.csgo_graph_left_padding);

        counterTerroristColor = ContextCompat.getColor(context, R.color.csgo_counter_terrorist_color);
        terroristColor = ContextCompat.getColor(context, R.color.csgo_terrorist_color);

        textRect = new Rect();

        graphLabelsTxtPaint = new TextPaint();
        graphLabelsTxtPaint.setColor(ContextCompat.getColor(context, R.color.manatee_gray));
        graphLabelsTxtPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        graphLabelsTxtPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.font_micro));
        graphLabelsTxtPaint.setAntiAlias(true);

        graphLinesPaint = new Paint();
        graphLinesPaint.setColor(ContextCompat.getColor(context, R.color.dark_grey));
        graphLinesPaint.setStyle(Paint.Style.STROKE);

        // Both team paints share the same stroke settings; only team 2 gets a dash pattern (on and
        // off lengths from resources, phase 0), so the two lines can be told apart where they
        // overlap.
        team1Paint = setupPaint();
        team2Paint = setupPaint();
        team2Paint.setPathEffect(new DashPathEffect(new float[]{
                resources.getDimensionPixelSize(R.dimen.csgo_graph_dash_line_on_interval),
                resources.getDimensionPixelSize(R.dimen.csgo_graph_dash_line_off_interval)}, 0));

        axisPath = new Path();
        team1Path = new Path();
        team2Path = new Path();
        team1NextPos = new Point();
        team2NextPos = new Point();

        ot1 = context.getString(R.string.csgo_win_graph_ot1);
        halftime = context.getString(R.string.csgo_win_graph_max_rounds);
    }

    /**
     * Reads lineWidth, so init must set lineWidth before calling it.
     */
    private Paint setupPaint() {
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineWidth);
        return paint;
    }

    @Override
    protected int graphLeftPadding() {
        return graphPaddingLeft;
    }

    @Override
    protected int graphTopPadding() {
        return graphPaddingTop;
    }

    @Override
    protected int graphRightPadding() {
        return graphPaddingRight;
    }

    @Override
    protected int graphBottomPadding() {
        return graphPaddingBottom;
    }

    @Override
    protected int graphLeft() {
        return graphLeft;
    }

    /**
     * The y range runs from graphBottom's 0 up to the wins needed, and the x range runs from
     * graphLeft up to the map's maximum rounds.
     */
    @Override
    protected int graphTop() {
        return getMaxRoundWinsToWinGame();
    }

    @Override
    protected int graphRight() {
        return getMaxMapRounds();
    }

    @Override
    protected int graphBottom() {
        return 0;
    }

    @Override
    protected int graphHeight() {
        return graphHeight;
    }

    /**
     * Uses 1 when max_win_advantage is 0; otherwise it takes a majority of max_map_rounds, e.g. 30
     * rounds gives 30 / 2 + 1 = 16 with integer division.
     */
    private int getMaxRoundWinsToWinGame() {
        return game.max_win_advantage == 0 ? DEFAULT_VALUE : game.max_map_rounds / 2 + 1;
    }

    /**
     * Falls back to 1 when max_map_rounds is 0, so the x range is never empty.
     */
    private int getMaxMapRounds() {
        return game.max_map_rounds == 0 ? DEFAULT_VALUE : game.max_map_rounds;
    }

    /**
     * invalidate schedules a redraw, so onDraw runs again with the new match.
     */
    public void setGame(final CsgoGame game) {
        this.game = game;
        invalidate();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (game != null) {
            drawGridAndLabel(canvas);
            drawLines(canvas);
        }
    }

    private void drawGridAndLabel(final Canvas canvas) {
        // The x axis runs along y = 0 from the left padding to the last round; the y axis is the
        // vertical line at round 0, spanning graphYStart to graphYEnd.
        axisPath.moveTo(graphLeftPadding(), graphYCordToPixel(0));
        axisPath.lineTo(graphXCordToPixel(canvas, getMaxMapRounds()), graphYCordToPixel(0));
        axisPath.moveTo(graphXCordToPixel(canvas, 0), graphYStart());
        axisPath.lineTo(graphXCordToPixel(canvas, 0), graphYEnd());

        // currentXCoordinate sums the maximum rounds of the sets seen so far. currentYCoordinate
        // is the label baseline; only non-overtime sets set it, and later overtime labels reuse
        // it, so an overtime set that comes first in the list is labelled at baseline 0.
        int currentXCoordinate = 0, currentYCoordinate = 0, otCounter = 0;
        int xCoordinate;
        String labelString;
        for (final CsgoMapRoundSet set : game.map_round_sets) {
            // An overtime divider sits where its set begins, after all earlier sets' rounds. A
            // regular set's divider sits at its halftime round, e.g. halftime_after_round 15 draws
            // it at x = 15.
            if (set.overtime) {
                xCoordinate = graphXCordToPixel(canvas, currentXCoordinate);
            } else {
                xCoordinate = graphXCordToPixel(canvas, set.halftime_after_round);
            }
            axisPath.moveTo(xCoordinate, graphYStart());
            axisPath.lineTo(xCoordinate, graphYEnd());

            if (set.overtime) {
                // The first overtime shows the ot1 text and later ones show their number, e.g. the
                // third overtime is labelled 3.
                if (++otCounter > 1) {
                    labelString = String.valueOf(otCounter);
                } else {
                    labelString = ot1;
                }
                graphLabelsTxtPaint.getTextBounds(labelString, 0, labelString.length(), textRect);
            } else {
                labelString = halftime;
                graphLabelsTxtPaint.getTextBounds(labelString, 0, labelString.length(), textRect);
                // The baseline sits half a text height above the view's bottom edge.
                currentYCoordinate = getTotalHeight() - textRect.height() / 2;
            }
            // Centres the label on its divider by shifting it left by half the text width.
            canvas.drawText(labelString, xCoordinate - textRect.width() / 2, currentYCoordinate, graphLabelsTxtPaint);

            // Advances by the set's maximum rounds, not the rounds actually played, so the next
            // overtime divider lands at this set's nominal end.
            currentXCoordinate += set.max_map_rounds;
        }
        // One path holds the axes and every divider, drawn in a single call with the grey line
        // paint.
        canvas.drawPath(axisPath, graphLinesPaint);

        //Grid label y Axis top label
        final int xAxisLabelXCoordinate = graphLeftPadding() - yLabelPadding;
        // Both y labels are right-aligned yLabelPadding to the left of the graph's left padding by
        // subtracting their width; the top label's baseline is one text height below the top
        // padding.
        String labelText = String.valueOf(getMaxRoundWinsToWinGame());
        graphLabelsTxtPaint.getTextBounds(labelText, 0, labelText.length(), textRect);
        canvas.drawText(labelText,
                xAxisLabelXCoordinate - textRect.width(),
                graphTopPadding() + textRect.height(),
                graphLabelsTxtPaint);

        //Grid label y Axis bottom label
        graphLabelsTxtPaint.getTextBounds(GRAPH_Y_BOTTOM_LABEL, 0, GRAPH_Y_BOTTOM_LABEL.length(), textRect);
        // The 0 label's baseline sits on the bottom padding line.
        canvas.drawText(GRAPH_Y_BOTTOM_LABEL,
                xAxisLabelXCoordinate - textRect.width(),
                getTotalHeight() - graphBottomPadding(),
                graphLabelsTxtPaint);
    }

    private void drawLines(final Canvas canvas) {
        final int maxY = getMaxRoundWinsToWinGame();
        // Both lines start at round 0 with zero wins.
        final int initX = graphXCordToPixel(canvas, 0), initY = graphYCordToPixel(0);
        // The win counters and the x position carry across sets, while count in the inner loop
        // restarts at 1 for each set.
        int currentXCoordinate = 0, team1PosY = 0, team2PosY = 0;
        int xCoordinate;

        team1NextPos.set(initX, initY);
        team2NextPos.set(initX, initY);
        team1Path.moveTo(initX, initY);
        team2Path.moveTo(initX, initY);

        for (final CsgoMapRoundSet set : game.map_round_sets) {
            final CsgoMapRound[] rounds = set.mapRounds;
            for (int roundIndex = 0, count = 1; roundIndex < rounds.length; roundIndex++, count++) {
                final CsgoMapRound round = rounds[roundIndex];
                // Each round moves both teams one step right, but only the winner's y rises, so
                // the loser's line stays flat for that round.
                xCoordinate = graphXCordToPixel(canvas, ++currentXCoordinate);
                team1NextPos.x = xCoordinate;
                team2NextPos.x = xCoordinate;

                // Any round whose winning_team does not equal team1 is credited to team 2.
                if (round.winning_team.equals(game.team1)) {
                    team1PosY++;
                    team1NextPos.y = graphYCordToPixel(team1PosY);
                } else {
                    team2PosY++;
                    team2NextPos.y = graphYCordToPixel(team2PosY);
                }
                team1Path.lineTo(team1NextPos.x, team1NextPos.y);
                team2Path.lineTo(team2NextPos.x, team2NextPos.y);

                //Break when the total rounds played equals the number of rounds in the current set
                //OR we've played a number of rounds equal to the halftime_after_round path
                //OR we've played a number of rounds equal to the max_map_rounds value for the current set
                //OR either team has won the match
                if (set.mapRounds.length == count
                        || count == set.halftime_after_round
                        || count == set.max_map_rounds
                        || team1PosY == maxY
                        || team2PosY == maxY) {

                    // The finished segment takes its colours from team1_side in the round that
                    // closed it, e.g. a 15-round half ending with team 1 as terrorist draws team
                    // 1's line in the terrorist colour. The paths then restart at the last
                    // vertices so the segments stay joined.
                    setLineColors(round.team1_side.equals("terrorist"));
                    canvas.drawPath(team1Path, team1Paint);
                    canvas.drawPath(team2Path, team2Paint);
                    team1Path.reset();
                    team2Path.reset();
                    team1Path.moveTo(team1NextPos.x, team1NextPos.y);
                    team2Path.moveTo(team2NextPos.x, team2NextPos.y);
                }
            }
        }
    }

    /**
     * true gives team 1 the terrorist colour and team 2 the counter-terrorist colour; false swaps
     * them.
     */
    private void setLineColors(boolean team1HasT) {
        team1Paint.setColor(team1HasT ? terroristColor : counterTerroristColor);
        team2Paint.setColor(team1HasT ? counterTerroristColor : terroristColor);
    }
}
