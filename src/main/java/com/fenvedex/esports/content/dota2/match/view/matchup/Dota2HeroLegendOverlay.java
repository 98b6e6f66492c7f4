/*
 * Draws a status overlay over a hero portrait from the Dota2PlayerGameRecord given to presentData,
 * and draws nothing until a record is set. When the hero is dead, it fills the portrait in the
 * death overlay colour down to a strip at the bottom and shows the respawn timer. For any record,
 * it paints that bottom strip and a central pointed bump in steel gray, with a diamond coloured by
 * whether the ultimate is ready. The three Paint objects are static, so every instance shares them
 * and each construction reconfigures them.
 */
package com.fenvedex.esports.content.dota2.match.view.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;

public class Dota2HeroLegendOverlay extends View {
    /**
     * Height of the bottom band's bump in pixels: the band is half this tall and the bump's apex
     * sits this far above the bottom edge. 12 dp gives 32 px at density 2.625.
     */
    final private int ULTIMATE_INDICATOR_BORDER_SIZE;
    /**
     * Side of the ready/cooldown diamond, 8 dp; it must stay below the border size, or the inset
     * in drawUltimateIndicator turns negative and the diamond leaves the bump.
     */
    final private int ULTIMATE_INDICATOR_SIZE;

    /**
     * Static, so init in any instance overwrites these for all of them; indicatorPaint gets its
     * colour on each draw, but the other two keep what the last constructed view set.
     */
    private static Paint deathOverlayPaint = new Paint();
    private static Paint textPaint = new Paint();
    private static Paint indicatorPaint = new Paint();

    @ColorInt private int deathOverlayColor;
    @ColorInt private int ultimateIndicatorColor;
    @ColorInt private int ultimateCoolDownIndicatorColor;
    @ColorInt private int steelGrayColor;

    private Dota2PlayerGameRecord record;

    public Dota2HeroLegendOverlay(Context context) {
        super(context);
        ULTIMATE_INDICATOR_BORDER_SIZE = getPixels(12);
        ULTIMATE_INDICATOR_SIZE = getPixels(8);
        init();
        }

        public Dota2HeroLegendOverlay(Context context, AttributeSet attrs) {
            super(context, attrs);
            ULTIMATE_INDICATOR_BORDER_SIZE = getPixels(12);
            ULTIMATE_INDICATOR_SIZE = getPixels(8);
            init();
        }

        public Dota2HeroLegendOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.ULTIMATE_INDICATOR_BORDER_SIZE = getPixels(12);
            this.ULTIMATE_INDICATOR_SIZE = getPixels(8);
            init();
        }

    @TargetApi(21)
    public Dota2HeroLegendOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        ULTIMATE_INDICATOR_BORDER_SIZE = getPixels(12);
        ULTIMATE_INDICATOR_SIZE = getPixels(8);
        init();
    }

    /**
     * indicatorPaint gets no colour here because drawUltimateIndicator sets one before each of its
     * two fills.
     */
    private void init() {
        deathOverlayColor = ContextCompat.getColor(getContext(), R.color.dota2_hero_death_overlay_color);
        ultimateIndicatorColor = ContextCompat.getColor(getContext(), R.color.dota2_ultimate_indicator_color);
        ultimateCoolDownIndicatorColor = ContextCompat.getColor(getContext(), R.color.dota2_ultimate_cd_indicator_color);
        steelGrayColor = ContextCompat.getColor(getContext(), R.color.steel_gray);

        deathOverlayPaint.setAntiAlias(true);
        deathOverlayPaint.setStyle(Paint.Style.FILL);
        deathOverlayPaint.setColor(deathOverlayColor);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.font_micro));
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Stores the record and requests a redraw; with null, onDraw draws neither layer.
     */
    public void presentData(Dota2PlayerGameRecord record) {
        this.record = record;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both helpers read record fields directly, so this check guards them both.
        if (record != null) {
            drawDeathOverlay(canvas);
            drawUltimateIndicator(canvas);
        }
    }

    /**
     * The outline starts at the top-left corner and runs down to half the border size above the
     * bottom, across to the bump, up to its apex at width/2, then down, across and up to the
     * top-right. It leaves uncovered exactly the band that drawUltimateIndicator fills. With width
     * 100 and border 32, the band top is at height-16, the bump spans x 34 to 66 and the apex is
     * at height-32.
     */
    private void drawDeathOverlay(Canvas canvas) {
        if (record.dead) {
            final int width = canvas.getWidth();
            final int height = canvas.getHeight();
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(0, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo((width - ULTIMATE_INDICATOR_BORDER_SIZE) / 2,
                        height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo(width / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE);
            path.lineTo(width - (width - ULTIMATE_INDICATOR_BORDER_SIZE) / 2,
                        height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo(width, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo(width, 0);
            path.lineTo(0, 0);

            canvas.drawPath(path, deathOverlayPaint);
            // The y passed to drawText is the baseline, so the number sits just above the vertical
            // centre; Align.CENTER centres it on width/2.
            canvas.drawText(String.valueOf(record.respawn_timer), width / 2, height / 2, textPaint);
        }
    }

    private void drawUltimateIndicator(Canvas canvas) {
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        indicatorPaint.setColor(steelGrayColor);

        // Same lower edge as the death overlay, closed along the bottom, so the gray band fills
        // only what the overlay leaves uncovered.
        Path borderPath = new Path();
        borderPath.moveTo(0, height);
        borderPath.lineTo(0, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo((width - ULTIMATE_INDICATOR_BORDER_SIZE) / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo(width / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE);
        borderPath.lineTo(width - (width - ULTIMATE_INDICATOR_BORDER_SIZE) / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo(width, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo(width, height);
        borderPath.lineTo(0, height);

        canvas.drawPath(borderPath, indicatorPaint);


        if (record.ultimate_ready) {
            indicatorPaint.setColor(ultimateIndicatorColor);
        } else {
            indicatorPaint.setColor(ultimateCoolDownIndicatorColor);
        }
        // Inset that centres the diamond in the bump: with 12 dp and 8 dp it is 2 dp, so the
        // diamond spans 10 dp to 2 dp above the bottom, centred at 6 dp, level with the band's top
        // edge.
        final int diff = (ULTIMATE_INDICATOR_BORDER_SIZE - ULTIMATE_INDICATOR_SIZE) / 2;

        // Vertices run top, right, bottom, left with half-width S/2, so the diamond is as wide as
        // it is tall.
        Path path = new Path();
        path.moveTo(width / 2, height - (ULTIMATE_INDICATOR_SIZE + diff));
        path.lineTo(width - (width - ULTIMATE_INDICATOR_SIZE) / 2, height - (ULTIMATE_INDICATOR_SIZE / 2 + diff));
        path.lineTo(width / 2, height - diff);
        path.lineTo((width - ULTIMATE_INDICATOR_SIZE) / 2, height - (ULTIMATE_INDICATOR_SIZE / 2 + diff));
        path.lineTo(width / 2, height - (ULTIMATE_INDICATOR_SIZE + diff));

        canvas.drawPath(path, indicatorPaint);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 12 dp at density 2.625 gives
     * 31.5 + 0.5 = 32.
     */
    public int getPixels(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
