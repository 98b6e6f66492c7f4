/*
 * Draws one horizontal row of equally spaced cells, one per level slot, filling each cell whose
 * level appears in the bound PlayerAbilityLevel with that ability's colour and the rest with a
 * default grey. Callers set the slot count with setMaxLevels and the data with
 * setPlayerAbilityLevel, and each setter requests a redraw. On every draw the listed levels are
 * marked in an int flag array sized to the slot count, then each slot is painted from those flags,
 * laid out across the canvas width.
 */
package com.fenvedex.esports.content.common.match.view.stats;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.content.common.network.model.PlayerAbilityLevel;

public class AbilityRowView extends View {

    private PlayerAbilityLevel playerAbilityLevel;
    /**
     * Flags indexed by zero-based level, 1 meaning the cell is filled; marks are not cleared
     * between draws and only go away when setMaxLevels allocates a new array.
     */
    private int[] abilityLevels;
    @ColorInt private int defaultCellColor;
    private Paint paint;

    protected static final int DEFAULT_MAX_LEVELS = 18;
    private int maxLevels;

    public AbilityRowView(Context context) {
        super(context);
        init(context);
    }

    public AbilityRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbilityRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AbilityRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint();
        defaultCellColor = ContextCompat.getColor(context, R.color.charcoal_grey);
        maxLevels = DEFAULT_MAX_LEVELS;
        abilityLevels = new int[maxLevels];
    }

    public void setMaxLevels(int maxLevels) {
        this.maxLevels = maxLevels;
        // The array is resized with the count because the draw loop reads indexes 0 to
        // maxLevels-1, and a fresh array starts with every flag at 0.
        this.abilityLevels = new int[maxLevels];
        invalidate();
    }

    public void setPlayerAbilityLevel(PlayerAbilityLevel playerAbilityLevel) {
        this.playerAbilityLevel = playerAbilityLevel;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero slot count would divide by zero below, and an empty canvas has nothing to show.
        if(canvas.getWidth() == 0 || canvas.getHeight() == 0 || maxLevels == 0) {
            return;
        }
        // Width and count are both ints, so the division truncates before the float conversion:
        // width 370 with 18 slots gives 20, leaving 10 px unused at the right, and each slot
        // becomes a 4 px gap plus a 16 px cell.
        float cellSpace = (canvas.getWidth() / maxLevels);
        float spaceWidth = cellSpace * 0.2f;
        float cellWidth = cellSpace * 0.8f;
        if(maxLevels != 0 && playerAbilityLevel != null) {
            drawAbilities(canvas, 0, 0, cellWidth, canvas.getHeight(), spaceWidth);
        }
    }

    private void drawAbilities(Canvas canvas,
                               final float left,
                               final float top,
                               final float cellWidth,
                               final float cellHeight,
                               final float spaceWidth) {
        float edge = left;
        int abilityColor;
        // Integer.parseInt throws NumberFormatException on a null or non-hex string, which falls
        // back to the default colour; for example "FF0000" parses to 0xFF0000, and subtracting
        // 0x1000000 wraps it to 0xFFFF0000.
        try {
            // turns an RRGGBB value into a fully opaque color
            abilityColor = Integer.parseInt(playerAbilityLevel.ability.colour, 16) - 0x1000000;
        } catch (NumberFormatException e) {
            abilityColor = defaultCellColor;
        }

        paint.setStyle(Paint.Style.FILL);

        for(int level : playerAbilityLevel.levels) {
            level--; //since levels is 1-indexed correct index for them
            if(level < abilityLevels.length) {
                abilityLevels[level] = 1;
            }
        }

        for(int i = 0; i < maxLevels; i++) {
            if(abilityLevels[i] == 1) {
                paint.setColor(abilityColor);
            }
            else {
                paint.setColor(defaultCellColor);
            }
            // The gap comes before each cell, so with a 4 px gap and a 16 px cell the first
            // rectangle spans 4 to 20 and the second 24 to 40.
            edge = edge + spaceWidth;
            canvas.drawRect(edge, top, edge + cellWidth, top + cellHeight, paint);
            edge = edge + cellWidth;
        }

    }

}
