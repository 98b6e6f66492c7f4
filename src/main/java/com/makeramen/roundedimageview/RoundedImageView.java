/*
 * Draws the image clipped to a rounded rectangle or an oval, with an optional stroked border, on
 * top of BestFitImageView's own drawing. The constructor reads the radius, border width and
 * colour, and the oval and background flags from XML attributes. updatePath rebuilds the shared
 * clip path from the view size whenever the size or a shape setting changes. When roundBackground
 * is set, draw clips the whole view, background included, and strokes the border. Otherwise only
 * onDraw clips, limited to the image content, and strokes the border, so the border is drawn once
 * either way.
 */
package com.makeramen.roundedimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenvedex.esports.R;
import com.fenvedex.framework.android.view.BestFitImageView;

/**
 * The app's fork of RoundedImageView: a BestFitImageView that draws its image with rounded
 * corners (or as an oval) and an optional border.
 */
public class RoundedImageView extends BestFitImageView {

    /**
     * Rebuilt in place by updatePath and read by both draw and onDraw. It stays empty until the
     * first size change or shape setter builds it.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float cornerRadius;
    private float borderWidth;
    private boolean isOval;
    private boolean roundBackground;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
            cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
            borderWidth = a.getDimension(R.styleable.RoundedImageView_riv_border_width, 0);
            borderPaint.setColor(a.getColor(R.styleable.RoundedImageView_riv_border_color, Color.BLACK));
            isOval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
            roundBackground = a.getBoolean(R.styleable.RoundedImageView_riv_mutate_background, false);
            a.recycle();
        }
        // Applied after the attribute block so that a view built without attributes still gets a
        // stroke width, which is then zero.
        borderPaint.setStrokeWidth(borderWidth);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        updatePath();
        invalidate();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        updatePath();
        invalidate();
    }

    public void setCornerRadiusDimen(int dimenRes) {
        setCornerRadius(getResources().getDimension(dimenRes));
    }

    public void setOval(boolean oval) {
        isOval = oval;
        updatePath();
        invalidate();
    }

    /**
     * Whether the background is clipped to the same shape as the image.
     */
    public void setRoundBackground(boolean roundBackground) {
        // Only decides whether draw or onDraw does the clipping, so the path needs no rebuild
        // here.
        this.roundBackground = roundBackground;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath();
    }

    private void updatePath() {
        // The stroke is centred on the path, so insetting by half its width keeps the whole border
        // inside the view. A 4-pixel border on a 100 by 50 view gives bounds from (2, 2) to (98,
        // 48).
        float inset = borderWidth / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        if (isOval) {
            clipPath.addOval(bounds, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundBackground) {
            // Restoring to the saved count lifts the clip before the border is stroked, so the
            // outer half of the stroke is not cut away by the same path.
            int save = canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restoreToCount(save);
            if (borderWidth > 0) {
                canvas.drawPath(clipPath, borderPaint);
            }
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        // With roundBackground set, draw strokes the border once super.draw, and with it this
        // method, has returned. It is skipped here so the border is not drawn twice.
        if (borderWidth > 0 && !roundBackground) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
