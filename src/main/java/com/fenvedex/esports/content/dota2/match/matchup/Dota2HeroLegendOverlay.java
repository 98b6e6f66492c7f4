package com.fenvedex.esports.content.dota2.match.matchup;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.dota2.network.model.Dota2PlayerGameRecord;

/**
 * View responsible for drawing the Death Information and Ultimate Ability Information of a Dota2 Hero.
 */
public class Dota2HeroLegendOverlay extends View {

    /**
     * These Paints are static and shared by every overlay, so indicatorPaint gets its color again
     * on each draw.
     */
    private static Paint deathOverlayPaint = new Paint();
    private static Paint textPaint = new Paint();
    private static Paint indicatorPaint = new Paint();

    // Colors and Dimensions
    private @ColorInt int deathOverlayColor;
    /**
     * Field initializers run after the super constructor returns, so getResources() is available
     * here; at density 1 these are 12 and 8 px.
     */
    private final int ULTIMATE_INDICATOR_BORDER_SIZE = getPixels(12f);
    private final int ULTIMATE_INDICATOR_SIZE = getPixels(8f);
    private @ColorInt int ultimateIndicatorColor;
    private @ColorInt int ultimateCoolDownIndicatorColor;
    private @ColorInt int steelGrayColor;

    // Data
    private Dota2PlayerGameRecord record;

    public Dota2HeroLegendOverlay(Context context) {
        super(context);
        init();
    }

    public Dota2HeroLegendOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Dota2HeroLegendOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument View constructor exists only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Dota2HeroLegendOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /****
     * Initialize the cached Paint Elements.
     ****/
    private void init() {

        // Initialize Colors & Dimensions
        deathOverlayColor = ContextCompat.getColor(getContext(), R.color.dota2_hero_death_overlay_color);
        ultimateIndicatorColor = ContextCompat.getColor(getContext(), R.color.dota2_ultimate_indicator_color);
        ultimateCoolDownIndicatorColor = ContextCompat.getColor(getContext(), R.color.dota2_ultimate_cd_indicator_color);

        steelGrayColor = ContextCompat.getColor(getContext(), R.color.steel_gray);

        // Initialize Paint Elements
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

    /****
     * Save the Dota 2 Player Game Record for the data this view should display.
     * @param record The player's hero information.
     ****/
    public void presentData(Dota2PlayerGameRecord record) {
        this.record = record;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // If no record is set, don't draw anything.
        if (record == null) {
            return;
        }

        // Draw death information over the image.
        drawDeathOverlay(canvas);

        // Draw Ultimate indicator on the bottom of the image.
        drawUltimateIndicator(canvas);
    }

    /****
     * If the player is dead, draw the death overlay on the player.
     *
     * @param canvas The Canvas to draw onto.
     ****/
    private void drawDeathOverlay(Canvas canvas) {
        if (record.dead) {

            // Draw the overlay
            int width = canvas.getWidth();
            int height = canvas.getHeight();

            Path path = new Path();
            path.moveTo(0, 0);
            // The overlay stops at the top edge of the ultimate border, with the same notch. At
            // width 48, height 48 and density 1, the sides end at y = 42 and the notch peaks at
            // (24, 36).
            path.lineTo(0, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo((width - ULTIMATE_INDICATOR_BORDER_SIZE ) / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo(width / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE);
            path.lineTo(width - (width - ULTIMATE_INDICATOR_BORDER_SIZE) / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo(width, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
            path.lineTo(width, 0);
            path.lineTo(0, 0);

            canvas.drawPath(path, deathOverlayPaint);

            // Print the Respawn Timer
            canvas.drawText(String.valueOf(record.respawn_timer), width / 2, height / 2, textPaint);
        }
    }

    /****
     * Draw an ultimate indicator at the bottom of the image.
     *
     * @param canvas The Canvas to draw onto.
     ****/
    private void drawUltimateIndicator(Canvas canvas) {

        // Draw a border for the ultimate indicator
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        indicatorPaint.setColor(steelGrayColor);

        Path borderPath = new Path();
        // Outline: a strip half the border size tall along the bottom, rising to a peak the full
        // border size tall at the horizontal center.
        borderPath.moveTo(0, height);
        borderPath.lineTo(0, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo((width - ULTIMATE_INDICATOR_BORDER_SIZE ) / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo(width / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE);
        borderPath.lineTo(width - (width - ULTIMATE_INDICATOR_BORDER_SIZE) / 2, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo(width, height - ULTIMATE_INDICATOR_BORDER_SIZE / 2);
        borderPath.lineTo(width, height);
        borderPath.lineTo(0, height);

        canvas.drawPath(borderPath, indicatorPaint);

        // Draw the ultimate indicator. If ultimate is on cool down, use the cool down color.
        if (record.ultimate_ready) {
            indicatorPaint.setColor(ultimateIndicatorColor);
        } else {
            indicatorPaint.setColor(ultimateCoolDownIndicatorColor);
        }

        // Inset the indicator inside the border.
        int diff = (ULTIMATE_INDICATOR_BORDER_SIZE - ULTIMATE_INDICATOR_SIZE) / 2;

        Path path = new Path();
        // Diamond 8 dp wide and tall, centered in the peak. At density 1 it spans from height - 10
        // to height - 2 and from width / 2 - 4 to width / 2 + 4.
        path.moveTo(width/2, height- (ULTIMATE_INDICATOR_SIZE + diff));
        path.lineTo(width - (width - ULTIMATE_INDICATOR_SIZE) / 2, height - (ULTIMATE_INDICATOR_SIZE/2 + diff));
        path.lineTo(width/2, height - diff);
        path.lineTo((width - ULTIMATE_INDICATOR_SIZE) / 2, height - (ULTIMATE_INDICATOR_SIZE/2 + diff));
        path.lineTo(width/2, height- (ULTIMATE_INDICATOR_SIZE + diff));

        canvas.drawPath(path, indicatorPaint);
    }

    /****
     * Helper method to return dimensions indexed in the DP unit.
     *
     * @param dp The Device Independent Pixels
     * @return The actual number of pixels needed for the specific screen size.
     ****/
    public int getPixels(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 12 dp at density 2.625
        // gives 31.5 + 0.5, which is 32.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
