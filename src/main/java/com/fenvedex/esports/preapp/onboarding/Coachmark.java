/*
 * Full-screen overlay view that dims the screen and cuts a spotlight circle over a target view,
 * with centered hint text and a "got it" label. The key and text come from XML attributes. The key
 * names a SharedPreferences flag that, once set false, keeps the coachmark from ever showing
 * again. setupCoachmark registers a global-layout listener that moves the spotlight to follow the
 * target and shows the overlay when shouldShow allows. A tap calls done, which persists the flag
 * and hides the view. The static visibleCoachmark ensures at most one coachmark is shown at once
 * across instances.
 */
package com.fenvedex.esports.preapp.onboarding;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.fenvedex.esports.R;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.esports.dagger.ApplicationGraph;
import com.fenvedex.util.ScoreLogger;

public class Coachmark extends View {
    private final static String LOG_TAG = Coachmark.class.getSimpleName();
    /**
     * The shadow gradient's radius is this multiple of the spotlight radius.
     */
    private final static int SHADOW_MULTIPLIER = 3;
    /**
     * Shared by every instance; set by show and cleared by done.
     */
    private static Coachmark visibleCoachmark = null;

    private String coachmarkKey;
    private String coachmarkText;
    private ApplicationGraph dagger;
    private Paint paint;
    private TextPaint textPaint;
    private int[] location;
    private Rect rect;
    private float circleRadius;
    private float circleX;
    private float circleY;

    private StaticLayout mTextLayout;
    private Context context;
    private boolean hasShown;

    public Coachmark(Context context) {
        super(context);
        init(context, null);
    }

    public Coachmark(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Coachmark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Coachmark(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.dagger = ScoreApplication.getGraph();
        this.context = context;
        hasShown = false;
        location = new int[2];
        rect = new Rect();
        // Constructing any coachmark clears the shared visible record, even if another instance is
        // currently shown.
        visibleCoachmark = null;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Coachmark, 0, 0);
        try {
            coachmarkKey = ta.getString(R.styleable.Coachmark_coachmark_key);
            coachmarkText = ta.getString(R.styleable.Coachmark_coachmark_text);
        } finally {
            ta.recycle();
        }

        // Both attributes are required; an empty key or text stops inflation with a
        // RuntimeException.
        if (coachmarkKey.isEmpty() || coachmarkText.isEmpty()) {
            ScoreLogger.e(LOG_TAG, "Coachmark Key: " + coachmarkKey);
            ScoreLogger.e(LOG_TAG, "Coachmark Text: " + coachmarkText);
            throw new RuntimeException("Implement Key & Text in Coachmark XML file");
        }

        paint = new Paint();
        textPaint = new TextPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bitmap.createBitmap throws for a zero width or height, so drawing waits until the canvas
        // has a real size.
        if (canvas.getWidth() != 0
                && canvas.getHeight() != 0
                && location != null
                && rect != null) {

            drawCoachmark(canvas);
        }
    }

    private void drawCoachmark(Canvas canvas) {
        drawBackground(canvas);
        drawText(canvas);
        drawButton(canvas);
    }

    private void drawBackground(Canvas canvas) {
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.steel_gray);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // 249 of 255 makes the dim layer almost opaque.
        paint.setAlpha(249);
        // The layers are composed on an offscreen bitmap so the DST_IN step below clears pixels of
        // this layer only, not of the views underneath.
        Bitmap background = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas backgroundCanvas = new Canvas(background);
        backgroundCanvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);


        paint.reset();
        paint.setColor(Color.TRANSPARENT);
        // DST_IN keeps the destination only where the source has alpha. A transparent source
        // therefore erases the dimmed layer inside the circle, punching the spotlight hole.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);
        backgroundCanvas.drawCircle(circleX, circleY, circleRadius, paint);


        paint.reset();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dark_purple));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.coachmark_border_stroke_size));
        paint.setAntiAlias(true);
        // The ring is drawn one stroke width outside the hole, so it frames the cut-out rather
        // than covering it.
        backgroundCanvas.drawCircle(circleX, circleY, circleRadius + getResources().getDimensionPixelSize(R.dimen.coachmark_border_stroke_size), paint);

        paint.reset();
        // The gradient fades from transparent at the center to black at three times the radius,
        // but it is painted only inside the circle. For example, at radius 40 the gradient reaches
        // black at 120, so the disc shows only its first third.
        RadialGradient gradient = new RadialGradient(circleX, circleY, circleRadius * SHADOW_MULTIPLIER, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        paint.setAntiAlias(true);
        backgroundCanvas.drawCircle(circleX, circleY, circleRadius, paint);

        paint.reset();
        paint.setAntiAlias(true);
        canvas.drawBitmap(background, 0, 0, paint);
    }

    private void drawText(Canvas canvas) {
        textPaint.reset();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.coachmark_text_size));
        textPaint.setAntiAlias(true);

        mTextLayout = new StaticLayout(coachmarkText, textPaint, getResources().getDimensionPixelSize(R.dimen.coachmark_text_width), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        canvas.save();
        // The layout's top is placed so its block is vertically centered. For example, a canvas
        // 1000 tall with a 200-tall layout starts the text at 400.
        canvas.translate(canvas.getWidth() / 2, (canvas.getHeight() / 2) - (mTextLayout.getHeight() / 2));
        mTextLayout.draw(canvas);
        canvas.restore();
    }

    private void drawButton(Canvas canvas) {
        textPaint.reset();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimension(R.dimen.coachmark_button_text_size));
        // Centered horizontally by the CENTER alignment at half width, with its baseline at three
        // quarters of the height.
        canvas.drawText(getResources().getString(R.string.button_got_it), canvas.getWidth() / 2, canvas.getHeight() * 3 / 4, textPaint);
    }

    public boolean hasShown() {
        return hasShown;
    }

    public boolean shouldShow() {
        // Shows only on the production server, when no other coachmark is visible, when the stored
        // flag for this key is still true (absent counts as true), and when this instance has not
        // completed.
        return ((ScoreApplication.getServerType() == ScoreApplication.ServerType.PRODUCTION) &&
                (visibleCoachmark == null)) &&
                dagger.getSharedPreferences().getBoolean(coachmarkKey, true) &&
                !hasShown;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        visibleCoachmark = this;
    }

    /**
     * Writing false for the key makes shouldShow false permanently, including after restarts.
     */
    public void done() {
        hasShown = true;
        visibleCoachmark = null;
        dagger.getSharedPreferences().edit().putBoolean(coachmarkKey, false).apply();
        setVisibility(View.GONE);
    }

    private void setLocation(View view) {
        if (view != null) {
            view.getLocationInWindow(location);
            view.getDrawingRect(rect);

            circleRadius = getResources().getDimension(R.dimen.coachmark_circle_radius);
            // The spotlight centers horizontally on the target and sits on its top edge. For
            // example, a view at x=100, width 60, gives circleX 130; rect.width()/2 is integer
            // division.
            circleX = location[0] + (rect.width() / 2);
            circleY = location[1];

            invalidate();
        }
    }

    public void setupCoachmark(final View view, ViewTreeObserver observer) {
        if (view != null) {

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    done();
                }
            });

            // Runs on every layout pass, so the spotlight follows the target if it moves. Once
            // done has run, hasShown is true and the listener removes itself through this view's
            // own tree observer.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (view != null) {
                        setLocation(view);
                        if (shouldShow()) {
                            show();
                        }

                        if (hasShown()) {
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    protected int getPixels(float dps) {
        float scale = getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounding to nearest. For example, 5 dp at density 1.5 gives 7.5 +
        // 0.5 = 8.
        return (int) ((dps * scale) + 0.5f);
    }
}
