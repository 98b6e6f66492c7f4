/*
 * Draws a live Dota 2 minimap for one game. presentData stores the game and invalidates the view,
 * and onDraw then scales each map object's game coordinates to pixels. It draws towers, barracks,
 * ancients and Roshan first and living players last, so players sit on top. All shapes share two
 * static Paint objects, and each draw step sets the colour and style it needs before drawing.
 */
package com.fenvedex.esports.content.dota2.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2MapObject;
import com.fenvedex.framework.util.UIUtils;

public class Dota2Minimap extends View {
    protected static final int TRANSPARENCY = 0xff000000;
    /**
     * Rotating a square by 45 degrees turns it into a diamond. This is used for ancients and
     * mid-lane structures.
     */
    protected static final int ROTATE_ANGLE = 45;

    /**
     * These are static, so every minimap instance shares them. init resets their style on each
     * construction, and colours are set again for every object drawn.
     */
    private static Paint circlePaint = new Paint();
    private static Paint squarePaint = new Paint();

    private Dota2Game game;

    private int width;
    private int height;

    @ColorInt
    private int radiantTeamColor;
    @ColorInt
    private int radiantTeamShadedColor;
    @ColorInt
    private int direTeamColor;
    @ColorInt
    private int direTeamShadedColor;

    /**
     * Playable bounds in game units. Any point outside them maps to pixels outside the view and is
     * not clamped.
     */
    private final int MAP_MIN_X = -8704;
    private final int MAP_MAX_X = 8704;
    private final int MAP_MIN_Y = -7936;
    private final int MAP_MAX_Y = 7936;

    /**
     * Sizes are given in dp and converted once at construction. Field initializers run after the
     * View super constructor, so getResources is already available.
     */
    private final int PLAYER_GLOW_DIAMETER = getPixels(7);
    private final int PLAYER_DIAMETER = getPixels(4);
    private final int TEAM_OUTER_GLOW_DIAMETER = getPixels(12);
    private final int TEAM_GLOW_DIAMETER = getPixels(8);

    private final int BARRACK_WIDTH = getPixels(7);
    private final int TOWER_WIDTH = getPixels(9);
    private final int ANCIENT_WIDTH = getPixels(12);

    /**
     * 8704 + 8704 = 17408 units wide; the height below is 7936 + 7936 = 15872.
     */
    private final int MAP_WIDTH = Math.abs(MAP_MIN_X)+ Math.abs(MAP_MAX_X);
    private final int MAP_HEIGHT  = Math.abs(MAP_MIN_Y)+ Math.abs(MAP_MAX_Y);

    public Dota2Minimap(Context context) {
        super(context);
        init();
    }

    public Dota2Minimap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Dota2Minimap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Dota2Minimap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setAntiAlias(true);

        radiantTeamColor = ContextCompat.getColor(getContext(), R.color.dota2_radiant_team_color);
        radiantTeamShadedColor = ContextCompat.getColor(getContext(), R.color.dota2_radiant_team_color_defeated);
        direTeamColor = ContextCompat.getColor(getContext(), R.color.dota2_dire_team_color);
        direTeamShadedColor = ContextCompat.getColor(getContext(), R.color.dota2_dire_team_color_defeated);

        squarePaint.setStyle(Paint.Style.FILL);
        squarePaint.setAntiAlias(true);
        squarePaint.setColor(Color.RED);
    }

    public void presentData(Dota2Game game) {
        this.game = game;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until presentData supplies a game.
        if (game != null) {
            // Cached for mapCordToPixelCord, so it must be set before any of the draw helpers
            // below run.
            width = canvas.getWidth();
            height = canvas.getHeight();
            setBackgroundResource(R.drawable.dota2_minimap);
            drawNonPlayerObjects(canvas);
            drawPlayers(canvas);
        }
    }

    private void drawNonPlayerObjects(Canvas canvas) {
        // Players are skipped here and drawn afterwards in drawPlayers, so they are painted over
        // structures.
        for (Dota2MapObject mapObject : game.getMapObjects()) {
            if (mapObject.isTower()) {
                drawTower(canvas, mapObject);
            } else if (mapObject.isBarrack()) {
                drawBarrack(canvas, mapObject);
            } else if (mapObject.isAncient()) {
                drawAncient(canvas, mapObject);
            } else if (mapObject.isRoshan()) {
                drawRoshan(canvas, mapObject);
            }
        }
    }

    private void drawTower(Canvas canvas, Dota2MapObject mapObject) { drawMapObject(canvas, mapObject, TOWER_WIDTH); }

    private void drawBarrack(Canvas canvas, Dota2MapObject mapObject) {
        drawMapObject(canvas, mapObject, BARRACK_WIDTH);
    }

    private void drawAncient(Canvas canvas, Dota2MapObject mapObject) {
        Point coordinate = mapCordToPixelCord(new Point(mapObject.x, mapObject.y));
        // Ancients ignore status and always use the full team colour, drawn as a diamond.
        int color = mapObject.team.equals(game.getRadiantTeam())
                ? radiantTeamColor
                : direTeamColor;
        squarePaint.setColor(color);
        squarePaint.setStyle(Paint.Style.FILL);
        canvas.save();
        canvas.rotate(ROTATE_ANGLE, coordinate.x, coordinate.y);
        canvas.drawRect(coordinate.x - ANCIENT_WIDTH / 2,
                coordinate.y - ANCIENT_WIDTH / 2,
                coordinate.x + ANCIENT_WIDTH / 2,
                coordinate.y + ANCIENT_WIDTH / 2,
                squarePaint);
        canvas.restore();
    }

    private void drawRoshan(Canvas canvas, Dota2MapObject mapObject) {
        // Roshan is drawn only while status is true.
        if (!mapObject.isRoshan() || !mapObject.status) return;

        Point coordinate = mapCordToPixelCord(new Point(mapObject.x, mapObject.y));
        // The Roshan icon is converted to a bitmap on every draw and centred on its map position.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dota2_roshan);
        Bitmap bitmap = UIUtils.drawableToBitmap(drawable);
        canvas.drawBitmap(bitmap,
                coordinate.x - bitmap.getWidth() / 2,
                coordinate.y - bitmap.getHeight() / 2,
                new Paint());
    }

    private void drawMapObject(Canvas canvas, Dota2MapObject mapObject, int width) {
        Point coordinate = mapCordToPixelCord(new Point(mapObject.x, mapObject.y));
        // Mid-lane structures are drawn rotated into diamonds; all others are axis-aligned
        // squares.
        boolean rotate = mapObject.isMid();
        boolean aliveOrNotDown = mapObject.status;

        // shaded colour once the object is down
        int color = mapObject.team.equals(game.getRadiantTeam())
                ? (aliveOrNotDown ? radiantTeamColor : radiantTeamShadedColor)
                : (aliveOrNotDown ? direTeamColor : direTeamShadedColor);
        squarePaint.setColor(color);

        // save and restore stay paired under the same flag, so the rotation never leaks into later
        // draws.
        if (rotate) {
            canvas.save();
            canvas.rotate(ROTATE_ANGLE, coordinate.x, coordinate.y);
        }
        canvas.drawRect(coordinate.x - width / 2,
                coordinate.y - width / 2,
                coordinate.x + width / 2,
                coordinate.y + width / 2,
                squarePaint);
        if (rotate) canvas.restore();
    }

    private void drawPlayers(Canvas canvas) {
        for (Dota2MapObject mapObject : game.getMapObjects()) {
            // Dead players are left off the map.
            if (mapObject.isPlayer() && !mapObject.getPlayerGameRecord().dead) {
                drawPlayer(canvas, mapObject);
            }
        }
    }

    private void drawPlayer(Canvas canvas, Dota2MapObject mapObject) {
        // The white outer disc is drawn first, so the team marker drawn next appears on top of it.
        drawTeamGlow(canvas, mapObject);
        if (mapObject.team.equals(game.getRadiantTeam())) {
            drawRadiantPlayer(canvas, mapObject);
        } else {
            drawDirePlayer(canvas, mapObject);
        }
    }

    private void drawTeamGlow(Canvas canvas, Dota2MapObject mapObject) {
        Point dot = mapCordToPixelCord(new Point(mapObject.x, mapObject.y));
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(dot.x, dot.y, TEAM_OUTER_GLOW_DIAMETER / 2, circlePaint);
    }

    private void drawRadiantPlayer(Canvas canvas, Dota2MapObject mapObject) {
        Point dot = mapCordToPixelCord(new Point(mapObject.x, mapObject.y));
        circlePaint.setColor(radiantTeamColor);
        canvas.drawCircle(dot.x, dot.y, TEAM_GLOW_DIAMETER / 2, circlePaint);
        drawPlayerGlow(canvas, mapObject, dot);
    }

    private void drawDirePlayer(Canvas canvas, Dota2MapObject mapObject) {
        Point dot = mapCordToPixelCord(new Point(mapObject.x, mapObject.y));
        // Dire players are drawn as an X made of two diagonal strokes. The STROKE style left on
        // circlePaint is reset to FILL in drawPlayerGlow.
        circlePaint.setStrokeWidth(getPixels(2));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(direTeamColor);
        //radius for the lines.
        int radius = (int)(TEAM_GLOW_DIAMETER / 2 / Math.sqrt(2));
        Path drawLine = new Path();
        drawLine.moveTo(dot.x - radius, dot.y - radius);
        drawLine.lineTo(dot.x + radius, dot.y + radius);

        Path antiLine = new Path();
        antiLine.moveTo(dot.x + radius, dot.y - radius);
        antiLine.lineTo(dot.x - radius, dot.y + radius);
        canvas.drawPath(drawLine, circlePaint);
        canvas.drawPath(antiLine, circlePaint);
        drawPlayerGlow(canvas, mapObject, dot);

    }

    /** @param teamPosition : provided by Dota2Minimap.mapCordToPixelCord() method. */
    private void drawPlayerGlow(Canvas canvas, Dota2MapObject mapObject, Point teamPosition) {
        // draw white glow
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        // The slot-colour dot sits off the team marker's top-right corner, shifted by half the
        // team-glow diameter on each axis.
        canvas.drawCircle(teamPosition.x + TEAM_GLOW_DIAMETER / 2,
                teamPosition.y - TEAM_GLOW_DIAMETER / 2,
                PLAYER_GLOW_DIAMETER / 2,
                circlePaint);

        // For example, "ff0000" parses to 0x00FF0000, and minus 0x1000000 wraps to 0xFFFF0000,
        // opaque red. A string that is not hex makes parseInt throw NumberFormatException.
        String color = mapObject.getPlayerGameRecord().slot_colour;
        // fall back to white when no slot colour is given
        if (color.isEmpty()) {
            circlePaint.setColor(Color.WHITE);
        } else {
            // slot colour is RGB hex; subtracting 0x1000000 makes it fully opaque
            circlePaint.setColor(Integer.parseInt(color, 16) - 16777216);
        }
        // draw slot colour.
        canvas.drawCircle(teamPosition.x + TEAM_GLOW_DIAMETER / 2,
                teamPosition.y - TEAM_GLOW_DIAMETER / 2,
                PLAYER_DIAMETER / 2,
                circlePaint);
    }

    /** Converts game map coordinates to view pixels, with the y axis flipped. */
    private Point mapCordToPixelCord(Point coordinate) {
        Point pixelCord = new Point();
        int x = coordinate.x;
        int y = coordinate.y;
        // For example, on a 1000 px wide view, x = 0 gives (8704 + 0) × 1000 / 17408 = 500, the
        // centre. y = 7936 gives 15872 − 15872 = 0, the top edge.
        double xRatio = width *1.0 / MAP_WIDTH;
        double yRatio = height * 1.0 / MAP_HEIGHT;

        pixelCord.x = (int) ((Math.abs(MAP_MIN_X) + x) * xRatio);
        pixelCord.y = (int) ((MAP_HEIGHT - (Math.abs(MAP_MIN_Y) + y)) * yRatio);
        return pixelCord;
    }

    // dp to pixel helper converter
    public int getPixels(float dipValue) {
        Resources r = getResources();
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 7 dp at density
        // 1.5 gives 10.5 + 0.5, which is 11.
        return (int)(dipValue * r.getDisplayMetrics().density + 0.5f);
    }
}
