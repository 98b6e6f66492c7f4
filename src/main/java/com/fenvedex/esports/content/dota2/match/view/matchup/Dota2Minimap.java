/*
 * Renders a live Dota 2 match on the minimap artwork from the Dota2Game passed to setGame.
 * Buildings, Roshan and living players are converted from world coordinates to view pixels and
 * drawn as team-coloured squares or diamonds, a bitmap, and circle or cross markers. onDraw first
 * records the canvas size, because the coordinate conversion reads it. It then draws non-player
 * objects in one pass and players in a second, so players appear above buildings. One Point and
 * one Path are reused as scratch across all helpers, and the shared Paints are restyled before
 * each use.
 */
package com.fenvedex.esports.content.dota2.match.view.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.MinimapView;
import com.fenvedex.esports.content.dota2.network.model.Dota2Game;
import com.fenvedex.esports.content.dota2.network.model.Dota2MapObject;
import com.fenvedex.framework.util.UIUtils;

public class Dota2Minimap extends View implements MinimapView<Dota2Game> {
    /**
     * World bounds of the map; the spans derived below come to 17408 by 15872 units.
     */
    private static final int MAP_MIN_X = -8704;
    private static final int MAP_MAX_X = 8704;
    private static final int MAP_MIN_Y = -7936;
    private static final int MAP_MAX_Y = 7936;

    /**
     * Degrees used to turn mid-lane squares and ancients into diamonds about their own centres.
     */
    private static final int ROTATE_ANGLE = 45;
    private static final int PLAYER_GLOW_DIAMETER = UIUtils.dpToPx(7);
    private static final int PLAYER_DIAMETER = UIUtils.dpToPx(4);
    private static final int TEAM_OUTER_GLOW_DIAMETER = UIUtils.dpToPx(12);
    private static final int TEAM_GLOW_DIAMETER = UIUtils.dpToPx(8);
    private static final int BARRACK_WIDTH = UIUtils.dpToPx(7);
    private static final int TOWER_WIDTH = UIUtils.dpToPx(9);
    private static final int ANCIENT_WIDTH = UIUtils.dpToPx(12);

    private static final int MAP_WIDTH = Math.abs(MAP_MIN_X) + Math.abs(MAP_MAX_X);
    private static final int MAP_HEIGHT = Math.abs(MAP_MIN_Y) + Math.abs(MAP_MAX_Y);

    /**
     * Canvas size captured at the start of each onDraw; mapCordToPixelCord scales by these, so a
     * conversion before the first draw maps every point to 0,0.
     */
    private int width;
    private int height;

    @ColorInt private int radiantTeamColor;
    @ColorInt private int radiantTeamShadedColor;
    @ColorInt private int direTeamColor;
    @ColorInt private int direTeamShadedColor;


    private Paint bitmapPaint;
    private Paint circlePaint;
    private Paint squarePaint;

    private Dota2Game game;

    /**
     * Scratch output of mapCordToPixelCord; every helper refills it before reading, so no value
     * carries over between objects.
     */
    private Point mapObjectPoint;

    private Bitmap roshanBitmap;
    /**
     * Reused for every Dire player's cross and rewound before each one, so onDraw allocates no new
     * path per player.
     */
    private Path direPath;

    public Dota2Minimap(Context context) {
        super(context);
        init(context);
    }

    public Dota2Minimap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Dota2Minimap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public Dota2Minimap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        radiantTeamColor = ContextCompat.getColor(context, R.color.dota2_radiant_team_color);
        radiantTeamShadedColor = ContextCompat.getColor(context, R.color.dota2_radiant_team_color_defeated);
        direTeamColor = ContextCompat.getColor(context, R.color.dota2_dire_team_color);
        direTeamShadedColor = ContextCompat.getColor(context, R.color.dota2_dire_team_color_defeated);

        bitmapPaint = new Paint();
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setAntiAlias(true);

        squarePaint = new Paint();
        squarePaint.setStyle(Paint.Style.FILL);
        squarePaint.setAntiAlias(true);
        squarePaint.setColor(Color.RED);

        mapObjectPoint = new Point();

        direPath = new Path();
        // Rasterised once here, then drawn at its own pixel size centred on Roshan's position.
        roshanBitmap = UIUtils.drawableToBitmap(AppCompatResources.getDrawable(context, R.drawable.dota2_roshan));

        // View draws its background before onDraw, so every marker lands on top of the minimap
        // artwork.
        setBackgroundResource(R.drawable.dota2_minimap);
    }

    @Override public void setGame(Dota2Game game) {
        this.game = game;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes the height follow the width, giving a
        // square view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (game == null) {
            return;
        }

        width = canvas.getWidth();
        height = canvas.getHeight();

        drawNonPlayerObjects(canvas);
        drawPlayers(canvas);
    }

    private void drawNonPlayerObjects(Canvas canvas) {
        // Each object is drawn by the first type check it matches; players and any other type fall
        // through and are ignored here.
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

    private void drawTower(Canvas canvas, Dota2MapObject mapObject) {
        drawMapObject(canvas, mapObject, TOWER_WIDTH);
    }

    private void drawBarrack(Canvas canvas, Dota2MapObject mapObject) {
        drawMapObject(canvas, mapObject, BARRACK_WIDTH);
    }

    private void drawAncient(Canvas canvas, Dota2MapObject mapObject) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        // Ancients always use the full team colour and are always rotated, whatever their status;
        // any team other than Radiant gets Dire colours.
        squarePaint.setColor(mapObject.team.equals(game.getRadiantTeam()) ? radiantTeamColor : direTeamColor);
        squarePaint.setStyle(Paint.Style.FILL);

        canvas.save();
        canvas.rotate(ROTATE_ANGLE, mapObjectPoint.x, mapObjectPoint.y);
        canvas.drawRect(
            mapObjectPoint.x - ANCIENT_WIDTH / 2, mapObjectPoint.y - ANCIENT_WIDTH / 2,
            mapObjectPoint.x + ANCIENT_WIDTH / 2, mapObjectPoint.y + ANCIENT_WIDTH / 2, squarePaint);
        canvas.restore();
    }

    private void drawRoshan(Canvas canvas, Dota2MapObject mapObject) {
        // Drawn only while status is true; the offset of half the bitmap's size centres the icon
        // on the point.
        if (mapObject.isRoshan() && mapObject.status) {
            mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
            canvas.drawBitmap(roshanBitmap,
                mapObjectPoint.x - roshanBitmap.getWidth() / 2,
                mapObjectPoint.y - roshanBitmap.getHeight() / 2,
                bitmapPaint);
        }
    }

    private void drawMapObject(Canvas canvas, Dota2MapObject mapObject, int squareWidth) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        // Mid objects become diamonds, and a false status switches to the owning team's shaded
        // colour.
        boolean shouldRotate = mapObject.isMid(),
                shouldFill = mapObject.status;

        int color;
        if (mapObject.team.equals(game.getRadiantTeam())) {
            color = shouldFill ? radiantTeamColor : radiantTeamShadedColor;
        } else {
            color = shouldFill ? direTeamColor : direTeamShadedColor;
        }

        squarePaint.setColor(color);

        // The save is paired with the restore below, so later draws are not rotated; unrotated
        // objects skip both.
        if (shouldRotate) {
            canvas.save();
            canvas.rotate(ROTATE_ANGLE, mapObjectPoint.x, mapObjectPoint.y);
        }

        canvas.drawRect(
            mapObjectPoint.x - squareWidth / 2, mapObjectPoint.y - squareWidth / 2,
            mapObjectPoint.x + squareWidth / 2, mapObjectPoint.y + squareWidth / 2, squarePaint);

        if (shouldRotate) {
            canvas.restore();
        }
    }

    private void drawPlayers(Canvas canvas) {
        for (Dota2MapObject mapObject : game.getMapObjects()) {
            // Dead players are skipped, so their markers disappear until their record reports them
            // alive again.
            if (mapObject.isPlayer() && !mapObject.getPlayerGameRecord().dead) {
                drawPlayer(canvas, mapObject);
            }
        }
    }

    /**
     * Layers from bottom to top: white outer disc, team mark, then the slot dot at the upper
     * right.
     */
    private void drawPlayer(Canvas canvas, Dota2MapObject mapObject) {
        drawTeamGlow(canvas, mapObject);

        if (mapObject.team.equals(game.getRadiantTeam())) {
            drawRadiantPlayer(canvas, mapObject);
        } else {
            drawDirePlayer(canvas, mapObject);
        }
    }

    private void drawTeamGlow(Canvas canvas, Dota2MapObject mapObject) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mapObjectPoint.x, mapObjectPoint.y, TEAM_OUTER_GLOW_DIAMETER / 2, circlePaint);
    }

    /**
     * Relies on drawTeamGlow having just set circlePaint to FILL; called alone, it would use
     * whatever style the last call left.
     */
    private void drawRadiantPlayer(Canvas canvas, Dota2MapObject mapObject) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);

        circlePaint.setColor(radiantTeamColor);
        canvas.drawCircle(mapObjectPoint.x, mapObjectPoint.y, TEAM_GLOW_DIAMETER / 2, circlePaint);

        drawPlayerGlow(canvas, mapObject, mapObjectPoint);
    }

    private void drawDirePlayer(Canvas canvas, Dota2MapObject mapObject) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        circlePaint.setStrokeWidth((int) UIUtils.dpToPx(2.0F));
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(direTeamColor);

        // Offset of each cross arm end from the centre, r / √2 on both axes, so the ends lie on
        // the circle of diameter TEAM_GLOW_DIAMETER; a 16 px diameter gives (int)(8 / 1.414) = 5.
        final int diff = (int) (TEAM_GLOW_DIAMETER / 2 / Math.sqrt(2));
        direPath.rewind();
        direPath.moveTo(mapObjectPoint.x - diff, mapObjectPoint.y - diff);
        direPath.lineTo(mapObjectPoint.x + diff, mapObjectPoint.y + diff);
        direPath.moveTo(mapObjectPoint.x + diff, mapObjectPoint.y - diff);
        direPath.lineTo(mapObjectPoint.x - diff, mapObjectPoint.y + diff);

        canvas.drawPath(direPath, circlePaint);

        drawPlayerGlow(canvas, mapObject, mapObjectPoint);
    }

    /**
     * Centred one team-glow radius right of and above the player point: a white disc under a
     * smaller disc in the player's slot colour. The style is reset to FILL because the Dire cross
     * leaves it as STROKE.
     */
    private void drawPlayerGlow(Canvas canvas, Dota2MapObject mapObject, Point point) {
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
            point.x + TEAM_GLOW_DIAMETER / 2, point.y - TEAM_GLOW_DIAMETER / 2,
            PLAYER_GLOW_DIAMETER / 2, circlePaint);
        circlePaint.setColor(mapObject.getPlayerGameRecord().getSlotColor());
        canvas.drawCircle(
            point.x + TEAM_GLOW_DIAMETER / 2, point.y - TEAM_GLOW_DIAMETER / 2,
            PLAYER_DIAMETER / 2, circlePaint);
    }

    /**
     * Shifts world x by 8704 and scales it by width/17408. Shifted y is subtracted from the map
     * height because world y grows upward and screen y grows downward. In a 1000 px square, world
     * (0, 7936) maps to (500, 0), the top centre.
     */
    private void mapCordToPixelCord(int mapX, int mapY, Point toMap) {
        double xScale = (width * 1.0) / MAP_WIDTH;
        double yScale = (height * 1.0) / MAP_HEIGHT;
        toMap.x = (int) ((mapX + Math.abs(MAP_MIN_X)) * xScale);
        toMap.y = (int) ((MAP_HEIGHT - (mapY + Math.abs(MAP_MIN_Y))) * yScale);
    }
}
