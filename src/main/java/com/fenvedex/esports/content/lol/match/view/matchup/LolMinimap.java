/*
 * Renders one game's map objects as markers on top of a minimap background image. A caller hands
 * over a game through setGame, which stores it and requests a redraw. onDraw records the canvas
 * size in fields, then makes two passes over the same object list: structures and monsters first,
 * then players, so player dots are painted over them. Every marker is placed by converting game
 * coordinates to pixels into one shared Point, which each draw method overwrites before it reads
 * it.
 */
package com.fenvedex.esports.content.lol.match.view.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.match.view.matchup.MinimapView;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMapObject;
import com.fenvedex.framework.util.UIUtils;

public class LolMinimap extends View implements MinimapView<LolGame> {
    /**
     * Game-space bounds of the map. A coordinate equal to a minimum maps to pixel 0 on x and to
     * the bottom edge on y.
     */
    private static final int MAP_MAX_X = 14870;
    private static final int MAP_MAX_Y = 14980;
    private static final int MAP_MIN_X = -120;
    private static final int MAP_MIN_Y = -120;

    /**
     * Sizes are converted from dp to pixels once, when the class loads. Each one is halved with
     * integer division to give a circle radius.
     */
    private static final int PLAYER_GLOW_DIAMETER = UIUtils.dpToPx(12);
    private static final int PLAYER_DIAMETER = UIUtils.dpToPx(8);
    private static final int PLAYER_HERO_GLOW_INDICATOR_DIAMETER = UIUtils.dpToPx(7);
    private static final int PLAYER_HERO_INDICATOR_DIAMETER = UIUtils.dpToPx(5);

    /**
     * With these bounds, the width is 120 + 14870 = 14990 game units and the height is 120 + 14980
     * = 15100.
     */
    private static final int MAP_WIDTH = Math.abs(MAP_MIN_X) + Math.abs(MAP_MAX_X);
    private static final int MAP_HEIGHT = Math.abs(MAP_MIN_Y) + Math.abs(MAP_MAX_Y);

    private Paint playerPaint;
    private Paint towerPaint;
    private Paint inhibitorPaint;
    private Paint nexusPaint;

    private Paint baronPaint;
    private Bitmap baronBitmap;

    private Paint riftHeraldPaint;
    private Bitmap riftHeraldBitmap;

    private Paint dragonPaint;
    private Bitmap dragonBitmap;

    private Bitmap redTowerActiveBitmap;
    private Bitmap redTowerDefeatedBitmap;

    private Bitmap redInhibitorActiveBitmap;
    private Bitmap redInhibitorDefeatedBitmap;

    private Bitmap redNexusActiveBitmap;
    private Bitmap redNexusDefeatedBitmap;

    private Bitmap blueTowerActiveBitmap;
    private Bitmap blueTowerDefeatedBitmap;

    private Bitmap blueInhibitorActiveBitmap;
    private Bitmap blueInhibitorDefeatedBitmap;

    private Bitmap blueNexusActiveBitmap;
    private Bitmap blueNexusDefeatedBitmap;

    /**
     * Reused for every coordinate conversion so that drawing allocates no new Point per object.
     * Its value is only valid until the next call to mapCordToPixelCord.
     */
    private Point mapObjectPoint;

    /**
     * Copied from the canvas on each onDraw and read by mapCordToPixelCord. Until the first draw
     * they are 0, so every point would map to (0, 0).
     */
    private int width;
    private int height;

    private LolGame game;

    @ColorInt private int redTeamColor;
    @ColorInt private int blueTeamColor;

    public LolMinimap(Context context) {
        super(context);
        // Every constructor runs init, so the bitmaps, paints and team colours are ready before
        // the first draw.
        init();
    }

    public LolMinimap(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LolMinimap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LolMinimap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Decodes all marker drawables into bitmaps once at construction, so onDraw only blits them.
     * The tower, inhibitor and nexus paints keep Paint defaults and are passed to drawBitmap as
     * they are.
     */
    private void init() {
        playerPaint = new Paint();
        towerPaint = new Paint();
        inhibitorPaint = new Paint();
        nexusPaint = new Paint();
        baronPaint = new Paint();
        riftHeraldPaint = new Paint();
        dragonPaint = new Paint();

        playerPaint.setStyle(Paint.Style.FILL);
        playerPaint.setAntiAlias(true);

        dragonBitmap = resToBitmap(R.drawable.lol_dragon_active);
        baronBitmap = resToBitmap(R.drawable.lol_baron_active);
        riftHeraldBitmap = resToBitmap(R.drawable.lol_rift_herald);

        redTowerActiveBitmap = resToBitmap(R.drawable.lol_red_tower_active);
        redTowerDefeatedBitmap = resToBitmap(R.drawable.lol_red_tower_defeated);

        redInhibitorActiveBitmap = resToBitmap(R.drawable.lol_red_inhibitor_active);
        redInhibitorDefeatedBitmap = resToBitmap(R.drawable.lol_red_inhibitor_defeated);

        redNexusActiveBitmap = resToBitmap(R.drawable.lol_red_nexus_active);
        redNexusDefeatedBitmap = resToBitmap(R.drawable.lol_red_nexus_defeated);

        blueTowerActiveBitmap = resToBitmap(R.drawable.lol_blue_tower_active);
        blueTowerDefeatedBitmap = resToBitmap(R.drawable.lol_blue_tower_defeated);

        blueInhibitorActiveBitmap = resToBitmap(R.drawable.lol_blue_inhibitor_active);
        blueInhibitorDefeatedBitmap = resToBitmap(R.drawable.lol_blue_inhibitor_defeated);

        blueNexusActiveBitmap = resToBitmap(R.drawable.lol_blue_nexus_active);
        blueNexusDefeatedBitmap = resToBitmap(R.drawable.lol_blue_nexus_defeated);

        mapObjectPoint = new Point();

        redTeamColor = ContextCompat.getColor(getContext(), R.color.lol_red_team_color);
        blueTeamColor = ContextCompat.getColor(getContext(), R.color.lol_blue_team_color);

        // The minimap image is set as the View background. View draws it before onDraw, so it
        // appears even while no game is set.
        setBackgroundResource(R.drawable.lol_minimap);
    }

    @Override
    public void setGame(LolGame game) {
        this.game = game;
        // Only schedules a redraw. Passing null clears the markers on the next draw and leaves the
        // background.
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (game != null) {
            // The canvas size is captured here because mapCordToPixelCord scales by these fields
            // rather than by its parameters.
            width = canvas.getWidth();
            height = canvas.getHeight();

            // Order matters: players drawn second appear above towers and monsters at the same
            // pixel.
            drawNonPlayerObjects(canvas);
            drawPlayers(canvas);
        }
    }

    private void drawNonPlayerObjects(Canvas canvas) {
        // An object is drawn by the first type check it matches. Players and any other type fall
        // through and are skipped in this pass.
        for (LolMapObject mapObject : game.getMapObjects()) {
            if (mapObject.isTower()) {
                drawTower(canvas, mapObject);
            } else if (mapObject.isInhibitors()) {
                drawInhibitor(canvas, mapObject);
            } else if (mapObject.isNexus()) {
                drawNexus(canvas, mapObject);
            } else if (mapObject.isBaron()) {
                drawBaron(canvas, mapObject);
            } else if (mapObject.isRiftHerald()) {
                drawRiftHerald(canvas, mapObject);
            } else if (mapObject.isDragon()) {
                drawDragon(canvas, mapObject);
            }
        }
    }

    private void drawTower(Canvas canvas, LolMapObject mapObject) {
        // The pixel point must be computed before the bitmap offsets below read it.
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        Bitmap bitmap;

        // Any team that does not equal the game's red team gets the blue bitmaps. Within a team,
        // status true chooses the active image and false the defeated one.
        if (mapObject.team.equals(game.getRedTeam())) {
            if (mapObject.status) {
                bitmap = redTowerActiveBitmap;
            } else {
                bitmap = redTowerDefeatedBitmap;
            }
        } else {
            if (mapObject.status) {
                bitmap = blueTowerActiveBitmap;
            } else {
                bitmap = blueTowerDefeatedBitmap;
            }
        }

        // Subtracting half the bitmap size centres the image on the point. For example, a 24 by 24
        // bitmap at (150, 151) is drawn from (138, 139).
        canvas.drawBitmap(bitmap,
                mapObjectPoint.x - bitmap.getWidth() / 2,
                mapObjectPoint.y - bitmap.getHeight() / 2,
                towerPaint);
    }

    private void drawInhibitor(Canvas canvas, LolMapObject mapObject) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        Bitmap bitmap;

        if (mapObject.team.equals(game.getRedTeam())) {
            if (mapObject.status) {
                bitmap = redInhibitorActiveBitmap;
            } else {
                bitmap = redInhibitorDefeatedBitmap;
            }
        } else {
            if (mapObject.status) {
                bitmap = blueInhibitorActiveBitmap;
            } else {
                bitmap = blueInhibitorDefeatedBitmap;
            }
        }

        canvas.drawBitmap(bitmap,
                mapObjectPoint.x - bitmap.getWidth() / 2,
                mapObjectPoint.y - bitmap.getHeight() / 2,
                inhibitorPaint);
    }

    private void drawNexus(Canvas canvas, LolMapObject mapObject) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);
        Bitmap bitmap;

        if (mapObject.team.equals(game.getRedTeam())) {
            if (mapObject.status) {
                bitmap = redNexusActiveBitmap;
            } else {
                bitmap = redNexusDefeatedBitmap;
            }
        } else {
            if (mapObject.status) {
                bitmap = blueNexusActiveBitmap;
            } else {
                bitmap = blueNexusDefeatedBitmap;
            }
        }

        canvas.drawBitmap(bitmap,
                mapObjectPoint.x - bitmap.getWidth() / 2,
                mapObjectPoint.y - bitmap.getHeight() / 2,
                nexusPaint);
    }

    private void drawBaron(Canvas canvas, LolMapObject mapObject) {
        // Unlike structures, a monster whose status is false is not drawn at all, since there is
        // no defeated bitmap for it.
        if (mapObject.status) {
            mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);

            canvas.drawBitmap(baronBitmap,
                    mapObjectPoint.x - baronBitmap.getWidth() / 2,
                    mapObjectPoint.y - baronBitmap.getHeight() / 2,
                    baronPaint);
        }
    }

    private void drawRiftHerald(Canvas canvas, LolMapObject mapObject) {
        if (mapObject.status) {
            mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);

            canvas.drawBitmap(riftHeraldBitmap,
                    mapObjectPoint.x - riftHeraldBitmap.getWidth() / 2,
                    mapObjectPoint.y - riftHeraldBitmap.getHeight() / 2,
                    riftHeraldPaint);
        }
    }

    private void drawDragon(Canvas canvas, LolMapObject mapObject) {
        if (mapObject.status) {
            mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);

            canvas.drawBitmap(dragonBitmap,
                    mapObjectPoint.x - dragonBitmap.getWidth() / 2,
                    mapObjectPoint.y - dragonBitmap.getHeight() / 2,
                    dragonPaint);
        }
    }

    private void drawPlayers(Canvas canvas) {
        // A second pass over the same list, so the player markers land on top of everything drawn
        // in the first pass.
        for (LolMapObject mapObject : game.getMapObjects()) {
            if (mapObject.isPlayer()) {
                drawPlayer(canvas, mapObject);
            }
        }
    }

    private void drawPlayer(Canvas canvas, LolMapObject mapObject) {
        // As with structures, every non-red team is coloured with the blue team colour.
        if (mapObject.team.equals(game.getRedTeam())) {
            drawPlayer(canvas, mapObject, redTeamColor);
        } else {
            drawPlayer(canvas, mapObject, blueTeamColor);
        }
    }

    /**
     * Draws four filled circles, and their order builds the marker. First a white disc of radius
     * PLAYER_GLOW_DIAMETER / 2, then the team-coloured disc of radius PLAYER_DIAMETER / 2 over it,
     * leaving a white ring. Then a small white disc centred half a player diameter right of and
     * above the centre, and finally the slot colour inside that.
     */
    private void drawPlayer(Canvas canvas, LolMapObject mapObject, int color) {
        mapCordToPixelCord(mapObject.x, mapObject.y, mapObjectPoint);

        // playerPaint is shared and recoloured before each circle, so each setColor must come
        // right before its drawCircle.
        playerPaint.setColor(Color.WHITE);
        canvas.drawCircle(mapObjectPoint.x,
                mapObjectPoint.y,
                PLAYER_GLOW_DIAMETER / 2,
                playerPaint);

        playerPaint.setColor(color);
        canvas.drawCircle(mapObjectPoint.x,
                mapObjectPoint.y,
                PLAYER_DIAMETER / 2,
                playerPaint);

        playerPaint.setColor(Color.WHITE);
        // The indicator centre is offset by the player radius on both axes, which puts it on the
        // upper right of the player dot.
        canvas.drawCircle(mapObjectPoint.x + PLAYER_DIAMETER / 2,
                mapObjectPoint.y - PLAYER_DIAMETER / 2,
                PLAYER_HERO_GLOW_INDICATOR_DIAMETER / 2,
                playerPaint);

        // The colour comes from the player's game record, so a player object is expected to carry
        // one.
        playerPaint.setColor(mapObject.getPlayerGameRecord().getSlotColor());
        canvas.drawCircle(mapObjectPoint.x + PLAYER_DIAMETER / 2,
                mapObjectPoint.y - PLAYER_DIAMETER / 2,
                PLAYER_HERO_INDICATOR_DIAMETER / 2,
                playerPaint);
    }

    // Map y grows upwards while canvas y grows downwards, so y is flipped.
    private void mapCordToPixelCord(int mapX, int mapY, Point toMap) {
        // Scales are pixels per game unit. For a 300 px wide view, xScale = 300 / 14990, about
        // 0.02.
        double xScale = width * 1.0 / MAP_WIDTH;
        double yScale = height * 1.0 / MAP_HEIGHT;

        // Shifting by |MAP_MIN_X| makes the left bound 0 before scaling. For example, with width
        // 300, mapX = 7375 gives (7375 + 120) × 300 / 14990 = 150. The cast truncates toward zero.
        toMap.x = (int) ((mapX + Math.abs(MAP_MIN_X)) * xScale);
        // For example, with height 302, mapY = 7430 gives (15100 − 7550) × 302 / 15100 = 151. mapY
        // = 14980 gives 0 (the top edge), and mapY = −120 gives 302 (the bottom edge).
        toMap.y = (int) ((MAP_HEIGHT - (mapY + Math.abs(MAP_MIN_Y))) * yScale);
    }

    private Bitmap resToBitmap(@DrawableRes int resId) {
        // AppCompatResources is used to load the drawable rather than plain Resources, and UIUtils
        // turns the result into a Bitmap.
        return UIUtils.drawableToBitmap(AppCompatResources.getDrawable(getContext(), resId));
    }
}
