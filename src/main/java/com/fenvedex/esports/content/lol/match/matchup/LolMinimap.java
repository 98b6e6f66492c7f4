/*
 * Draws a match minimap. presentData stores a game and invalidates the view. onDraw then paints
 * towers, inhibitors, nexuses, baron and dragon from game.getMapObjects() as centered bitmaps,
 * followed by a circle marker for each player. Every position passes through mapCordToPixelCord,
 * which scales game coordinates to the current canvas size and flips the y axis. The paints are
 * static and shared by all instances, and playerPaint is recolored on every player draw.
 */
package com.fenvedex.esports.content.lol.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.lol.network.model.LolGame;
import com.fenvedex.esports.content.lol.network.model.LolMapObject;
import com.fenvedex.framework.util.UIUtils;

public class LolMinimap extends View {

    private int width;
    private int height;

    /**
     * Twelve bitmaps, one for each team, structure type and active or defeated state. They are
     * built once in init rather than on every draw.
     */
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

    private Bitmap dragonBitmap;
    private Bitmap baronBitmap;

    /**
     * These are static, so every LolMinimap shares the same objects. Only playerPaint is
     * configured; the others keep their default settings.
     */
    private static Paint playerPaint = new Paint();
    private static Paint towerPaint = new Paint();
    private static Paint inhibitorPaint = new Paint();
    private static Paint nexusPaint = new Paint();
    private static Paint baronPaint = new Paint();
    private static Paint dragonPaint = new Paint();

    /**
     * Game coordinate bounds. mapCordToPixelCord maps the MIN x to the left edge and the MAX x to
     * the right edge, the MIN y to the bottom and the MAX y to the top.
     */
    private final int MAP_MIN_X = -120;
    private final int MAP_MAX_X = 14870;

    private final int MAP_MIN_Y = -120;
    private final int MAP_MAX_Y = 14980;

    /**
     * Marker sizes are converted from dp to pixels through getPixels at construction. This works
     * because field initializers run after the View super constructor has set up the resources.
     */
    private final int PLAYER_GLOW_DIAMETER = getPixels(12);
    private final int PLAYER_DIAMETER = getPixels(8);
    private final int PLAYER_HERO_GLOW_INDICATOR_DIAMETER = getPixels(7);
    private final int PLAYER_HERO_INDICATOR_DIAMETER = getPixels(5);

    /**
     * Math.abs sums equal MAX minus MIN only because each MIN is negative and each MAX is
     * positive, giving a span of 14990 by 15100.
     */
    private final int MAP_WIDTH = Math.abs(MAP_MIN_X) + Math.abs(MAP_MAX_X);
    private final int MAP_HEIGHT = Math.abs(MAP_MIN_Y) + Math.abs(MAP_MAX_Y);

    private LolGame game;

    public LolMinimap(Context context) {
        super(context);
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
     * Runs from every constructor, so bitmap decoding happens once and never in onDraw.
     */
    private void init() {
        playerPaint.setStyle(Paint.Style.FILL);
        playerPaint.setAntiAlias(true);

        dragonBitmap = resToBitmap(R.drawable.lol_dragon_active);
        baronBitmap = resToBitmap(R.drawable.lol_baron_active);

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
    }

    public void presentData(LolGame game) {
        this.game = game;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until presentData has supplied a game.
        if(null != game) {
            // The size is refreshed on each draw before any mapping, because mapCordToPixelCord
            // scales by these fields.
            width = canvas.getWidth();
            height = canvas.getHeight();
            setBackgroundResource(R.drawable.lol_minimap);
            // Structures are painted first so the player markers sit on top of them.
            drawNonPlayerObjects(canvas);
            drawPlayers(canvas);
        }
    }

    private void drawNonPlayerObjects(Canvas canvas) {
        // Each object takes the first branch it matches; players and any other unmatched objects
        // are skipped here.
        for(LolMapObject obj : game.getMapObjects()) {
            if(obj.isTower()) {
                drawTower(canvas, obj);
            } else if(obj.isInhibitors()) {
                drawInhibitor(canvas, obj);
            } else if(obj.isNexus()) {
                drawNexus(canvas, obj);
            } else if(obj.isBaron()) {
                drawBaron(canvas, obj);
            } else if(obj.isDragon()) {
                drawDragon(canvas,obj);
            }
        }
    }

    private void drawTower(Canvas canvas, LolMapObject obj) {
        Point pixelCord = mapCordToPixelCord(new Point(obj.x, obj.y));
        Bitmap bitmap;
        // Any team not equal to the red team gets the blue bitmaps. A status of true selects the
        // active image and false the defeated one.
        if(obj.team.equals(game.getRedTeam())) {
            if(obj.status) {
                bitmap = redTowerActiveBitmap;
            } else {
                bitmap = redTowerDefeatedBitmap;
            }
        } else {
            if(obj.status) {
                bitmap = blueTowerActiveBitmap;
            } else {
                bitmap = blueTowerDefeatedBitmap;
            }
        }

        // Subtracting half the bitmap size centers the bitmap on the point; for example, a 20 px
        // wide bitmap at x 150 is drawn from x 140.
        canvas.drawBitmap(bitmap, pixelCord.x - bitmap.getWidth()/2, pixelCord.y - bitmap.getHeight()/2, towerPaint);
    }

    private void drawInhibitor(Canvas canvas, LolMapObject obj) {
        Point pixelCord = mapCordToPixelCord(new Point(obj.x, obj.y));
        Bitmap bitmap;
        if(obj.team.equals(game.getRedTeam())) {
            if(obj.status) {
                bitmap = redInhibitorActiveBitmap;
            } else {
                bitmap = redInhibitorDefeatedBitmap;
            }
        } else {
            if(obj.status) {
                bitmap = blueInhibitorActiveBitmap;
            } else {
                bitmap = blueInhibitorDefeatedBitmap;
            }
        }

        canvas.drawBitmap(bitmap, pixelCord.x - bitmap.getWidth()/2, pixelCord.y - bitmap.getHeight()/2, inhibitorPaint);
    }

    private void drawNexus(Canvas canvas, LolMapObject obj) {
        Point pixelCord = mapCordToPixelCord(new Point(obj.x, obj.y));
        Bitmap bitmap;
        if(obj.team.equals(game.getRedTeam())) {
            if(obj.status) {
                bitmap = redNexusActiveBitmap;
            } else {
                bitmap = redNexusDefeatedBitmap;
            }
        } else {
            if(obj.status) {
                bitmap = blueNexusActiveBitmap;
            } else {
                bitmap = blueNexusDefeatedBitmap;
            }
        }

        canvas.drawBitmap(bitmap, pixelCord.x - bitmap.getWidth()/2, pixelCord.y - bitmap.getHeight()/2, nexusPaint);
    }

    private void drawBaron(Canvas canvas, LolMapObject obj) {
        // Unlike structures, baron and dragon have no defeated image, so nothing is drawn when
        // their status is false.
        if(obj.isBaron() && obj.status) {
            Point pixelCord = mapCordToPixelCord(new Point(obj.x, obj.y));
            canvas.drawBitmap(baronBitmap, pixelCord.x - baronBitmap.getWidth() / 2, pixelCord.y - baronBitmap.getHeight() / 2, baronPaint);
        }
    }

    private void drawDragon(Canvas canvas, LolMapObject obj) {
        if(obj.isDragon() && obj.status) {
            Point pixelCord = mapCordToPixelCord(new Point(obj.x, obj.y));
            canvas.drawBitmap(dragonBitmap, pixelCord.x - dragonBitmap.getWidth() / 2, pixelCord.y - dragonBitmap.getHeight() / 2, dragonPaint);
        }
    }

    private void drawPlayers(Canvas canvas) {
        for(LolMapObject obj : game.getMapObjects()) {
            if(obj.isPlayer()) {
                drawPlayer(canvas, obj);
            }
        }
    }

    private void drawPlayer(Canvas canvas, LolMapObject obj) {
        if(obj.team.equals(game.getRedTeam())) {
            drawPlayer(canvas, obj, ContextCompat.getColor(getContext(), R.color.lol_red_team_color));
        } else {
            drawPlayer(canvas, obj, ContextCompat.getColor(getContext(), R.color.lol_blue_team_color));
        }
    }

    /**
     * Draws four stacked circles: a white glow, the team-colored body, then a small white glow and
     * a colored dot. The last two are centered at the body's upper right, offset by half the body
     * diameter on each axis.
     */
    private void drawPlayer(Canvas canvas, LolMapObject obj, int teamColor) {
        Point pixelCord = mapCordToPixelCord(new Point(obj.x, obj.y));
        playerPaint.setColor(Color.WHITE);
        canvas.drawCircle(pixelCord.x, pixelCord.y, PLAYER_GLOW_DIAMETER/2, playerPaint);
        playerPaint.setColor(teamColor);
        canvas.drawCircle(pixelCord.x, pixelCord.y, PLAYER_DIAMETER/2, playerPaint);
        playerPaint.setColor(Color.WHITE);
        canvas.drawCircle(pixelCord.x + PLAYER_DIAMETER/2, pixelCord.y - PLAYER_DIAMETER/2, PLAYER_HERO_GLOW_INDICATOR_DIAMETER/2, playerPaint);
        // parseInt reads slot_colour as hex, and subtracting 0x1000000 makes a six-digit value
        // negative, which as a 32-bit color means alpha FF. For example, "FF0000" gives 0xFF0000 -
        // 0x1000000 = 0xFFFF0000, which is opaque red. A non-hex string throws
        // NumberFormatException.
        playerPaint.setColor(Integer.parseInt(obj.getPlayerGameRecord().slot_colour, 16) - 0x1000000);
        canvas.drawCircle(pixelCord.x + PLAYER_DIAMETER/2, pixelCord.y - PLAYER_DIAMETER/2, PLAYER_HERO_INDICATOR_DIAMETER/2, playerPaint);
    }

    /**
     * Shifts each coordinate by the negative minimum so the range starts at 0, then scales by
     * pixels per map unit. y is subtracted from MAP_HEIGHT because map y grows upward while canvas
     * y grows downward. For a 300 px wide view, x 7375 gives (120 + 7375) * 300 / 14990 = 150, and
     * the int cast truncates any fraction.
     */
    private Point mapCordToPixelCord(Point mapCord) {
        Point pixelCord = new Point();
        final int x = mapCord.x;
        final int y = mapCord.y;
        final double xRatio = (1.0 * width)/MAP_WIDTH;
        final double yRatio = (1.0 * height)/MAP_HEIGHT;

        pixelCord.x = (int) ((Math.abs(MAP_MIN_X) + x) * xRatio);
        pixelCord.y = (int) ((MAP_HEIGHT -(Math.abs(MAP_MIN_Y) + y)) * yRatio);

        return pixelCord;
    }

    public int getPixels(float dp){
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, density 1.5 and
        // 5 dp give 7.5 + 0.5 = 8.0, so the result is 8 rather than the truncated 7.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private Bitmap resToBitmap(@DrawableRes int drawableRes) {
        // Converts the drawable to a Bitmap through UIUtils so that canvas.drawBitmap can draw it.
        return UIUtils.drawableToBitmap(ContextCompat.getDrawable(getContext(), drawableRes));
    }
}
