/*
 * Draws a tutorial overlay that dims the whole view, cuts a soft-edged hole around a target
 * rectangle, and places an arrow and two text images around that hole. A caller passes the
 * target's window location and size to presentData, which stores them, makes the view visible and
 * requests a redraw; onDraw draws nothing until both are set. Tapping anywhere stores false under
 * the preference key from getShownKeyRes and hides the view. Subclasses can swap the preference
 * key and the text image by overriding getShownKeyRes and getTextRes.
 */
package com.fenvedex.esports.coachmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.util.PrefManager;

public class FollowCoachMarkLayout extends View {

    /**
     * Target's top-left x and y in window coordinates; it stays null until presentData runs, which
     * keeps onDraw from drawing.
     */
    private int[] location;
    /**
     * Target's size; only its width and height are read, and its own position is ignored.
     */
    private Rect rect;

    public FollowCoachMarkLayout(Context context) {
        super(context);
    }

    public FollowCoachMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowCoachMarkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FollowCoachMarkLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The passed array is adjusted in place, so on older platforms the caller's array changes too.
     */
    public void presentData(int[] location, Rect rect) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // shift the target up by 25dp before Lollipop
            location[1] -= getPixels(25);
        }
        this.location = location;
        this.rect = rect;

        setVisibility(View.VISIBLE);
        invalidate();
        // A new listener replaces the old one on each call; it records the mark as seen, so the
        // preference reads false afterwards.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefManager.save(ScoreApplication.Get().getString(getShownKeyRes()),
                        false);
                setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits until the view has a size, because the background bitmap is created at
        // canvas size and createBitmap rejects a zero dimension.
        if (canvas.getWidth() != 0 && canvas.getHeight() != 0) {
            if (location != null && rect != null) {
                drawCouchMark(canvas);
            }
        }
    }

    private void drawCouchMark(Canvas canvas) {
        Paint paint = new Paint();

        paint.setAntiAlias(true);

        // Horizontal center of the target, used to anchor the arrow.
        final int centerX = location[0] + (rect.width() / 2);

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.CoachMarkBackground));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        Bitmap background =
                Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(background);
        backgroundCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        // The hole is 30dp larger than the target in each dimension and starts 15dp up and left of
        // it, which leaves a 15dp margin on every side. At density 2, a 100x40 target at (50, 200)
        // gives a 160x100 hole at (20, 170).
        int w = rect.width() + getPixels(30);
        int h = rect.height() + getPixels(30);
        int dx = location[0] - getPixels(15);
        int dy = location[1] - getPixels(15);

        Paint eraser = new Paint();
        eraser.setColor(0);
        // DST_IN keeps the destination only where the source has alpha, so drawing with a fully
        // transparent color wipes the dim layer to transparent inside the hole.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraser.setAntiAlias(true);
        backgroundCanvas.drawRect(dx, dy, dx + w, dy + h, eraser);

        canvas.drawBitmap(background, 0, 0, paint);

        // The gradient runs from transparent at the hole's center to the dim color at a radius of
        // half the hole width, and is clamped beyond that radius. Drawing it over the hole darkens
        // the hole's edges and corners again, which softens the cutout.
        RadialGradient radialGradient =
                new RadialGradient(w / 2, h / 2, w / 2, 0, getResources().getColor(R.color.CoachMarkBackground),
                        Shader.TileMode.CLAMP);
        Paint transparencyPaint = new Paint();
        transparencyPaint.setShader(radialGradient);
        transparencyPaint.setAntiAlias(true);
        Bitmap rectTransparent = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas transpanrentCanvas = new Canvas(rectTransparent);
        transpanrentCanvas.drawRect(0, 0, w, h, transparencyPaint);
        canvas.drawBitmap(rectTransparent, dx, dy, paint);

        Drawable arrowMark = getResources().getDrawable(R.drawable.coach_mark_arrow);
        // The arrow is centered on the target horizontally and starts 2dp below the target's
        // bottom edge.
        int left = centerX - arrowMark.getIntrinsicWidth() / 2;
        int top = location[1] + rect.height() + getPixels(2);
        int right = centerX + arrowMark.getIntrinsicWidth() / 2;
        int bottom = top + arrowMark.getIntrinsicHeight();
        arrowMark.setBounds(left, top, right, bottom);
        arrowMark.draw(canvas);

        Drawable followText = getResources().getDrawable(getTextRes());
        // The text bounds start 8dp below the arrow and end at the arrow's right edge. They begin
        // the text's intrinsic width plus half the arrow width to the left of that edge.
        left = right - followText.getIntrinsicWidth() - arrowMark.getIntrinsicWidth() / 2;
        top = bottom + getPixels(8);
        right = right;
        bottom = top + followText.getIntrinsicHeight();
        followText.setBounds(left, top, right, bottom);
        followText.draw(canvas);

        Drawable tapText = getResources().getDrawable(R.drawable.coach_mark_tap_anywhere);
        // The tap hint is centered horizontally, with its bottom 40dp above the bottom of the
        // canvas.
        left = (canvas.getWidth() / 2) - (tapText.getIntrinsicWidth() / 2);
        top = canvas.getHeight() - getPixels(40) - tapText.getIntrinsicHeight();
        right = left + tapText.getIntrinsicWidth();
        bottom = top + tapText.getIntrinsicHeight();
        tapText.setBounds(left, top, right, bottom);
        tapText.draw(canvas);
    }

    protected int getShownKeyRes() {
        return R.string.show_follow_coach_mark_key;
    }

    protected int getTextRes() {
        return R.drawable.coach_mark_follow_text;
    }

    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating. For
     * example, 15dp at density 1.5 is 22.5 + 0.5 = 23 px.
     */
    public int getPixels(float dips) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dips * scale + 0.5f);
    }
}
