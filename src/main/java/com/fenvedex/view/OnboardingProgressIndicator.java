/*
 * Draws a horizontal progress track driven by a ViewPager. The pager listener stores the current
 * page and scroll fraction and invalidates; onDraw spaces one stop per page evenly between insets
 * of half a large circle. Earlier stops are filled circles with a check mark and later ones are
 * outlined circles, while a large accent circle follows the scroll, shrinks a little mid-swipe and
 * cross-fades the icons of the current and next page taken from the Adapter. Lines behind the
 * large circle use the done color and lines ahead the track color, with short gradients into the
 * accent. Nothing is drawn until setViewPager supplies a pager that has an adapter.
 */
package com.fenvedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvedex.suav.R;

public class OnboardingProgressIndicator extends View {

	/**
	 * Sizes in dp, converted by getPixels on each draw; the large diameter also sets the track's
	 * end insets.
	 */
	private static final float LARGE_ICON_SIZE_DP = 48f;
	private static final float SMALL_ICON_SIZE_DP = 13f;
	private static final float LINE_WIDTH_DP      = 2f;
	/**
	 * Largest shrink of the current circle, reached halfway through a swipe.
	 */
	private static final float BOUNCE_INSET_DP    = 4f;

	/**
	 * Resolved once in the constructor from theme attributes, each with a default color resource
	 * as fallback.
	 */
	private final int background_color;
	private final int accent_color;
	private final int track_color;
	private final int done_color;

	/**
	 * Shared by every draw helper; each helper resets it first so a shader or stroke style does
	 * not carry over.
	 */
	private final Paint paint             = new Paint();
	/**
	 * Page index and fraction toward the next page, as last reported by onPageScrolled.
	 */
	private       int   position          = 0;
	private       float position_offset  = 0f;
	private       ViewPager   pager;
	private       Adapter     adapter;
	/**
	 * One instance is kept so setViewPager can detach it from the previous pager.
	 */
	private final ViewPager.OnPageChangeListener pager_listener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float position_offset, int position_offset_pixels) {
			OnboardingProgressIndicator.this.position = position;
			OnboardingProgressIndicator.this.position_offset = position_offset;
			invalidate();
		}
	};

	public OnboardingProgressIndicator(Context context) {
		this(context, null);
	}

	public OnboardingProgressIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OnboardingProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		TypedArray arr = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.OnboardingProgressIndicator, 0, 0);
		try {
			background_color = arr.getColor(R.styleable.OnboardingProgressIndicator_backgroundColor, ContextCompat.getColor(getContext(), R.color.onboarding_progress_default_background));
			accent_color = arr.getColor(R.styleable.OnboardingProgressIndicator_accentColor, ContextCompat.getColor(getContext(), R.color.onboarding_progress_default_accent));
			track_color = arr.getColor(R.styleable.OnboardingProgressIndicator_trackColor, ContextCompat.getColor(getContext(), R.color.onboarding_progress_default_track));
			done_color = arr.getColor(R.styleable.OnboardingProgressIndicator_doneColor, ContextCompat.getColor(getContext(), R.color.onboarding_progress_default_done));
		} finally {
			// Recycled in finally so the TypedArray is released even if a lookup throws.
			arr.recycle();
		}

		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.onboarding_progress_indicator_height)));
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1)
			setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Moves the listener from any previous pager to this one. If the pager's adapter implements
	 * Adapter it also becomes the icon source; otherwise an earlier adapter stays.
	 */
	public void setViewPager(ViewPager pager) {
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pager_listener);
		}
		this.pager = pager;
		this.pager.addOnPageChangeListener(pager_listener);

		PagerAdapter pager_adapter = pager.getAdapter();
		if (pager_adapter != null && pager_adapter instanceof Adapter) {
			setAdapter((Adapter) pager_adapter);
		}
	}

	/**
	 * The page count still comes from the pager; this only supplies icons.
	 */
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pager != null && pager.getAdapter() != null) {
			final int count = pager.getAdapter().getCount();
			// Example: width 1080px, large circle 144px, 4 pages: (1080 - 144) / 3 = 312px.
			// max(..., 1) keeps the divisor at least 1 for zero or one page.
			final int segment_width = (canvas.getWidth() - getPixels(LARGE_ICON_SIZE_DP)) / Math.max(count - 1, 1);
			final int left_x = getPixels(LARGE_ICON_SIZE_DP) / 2;
			final int right_x = canvas.getWidth() - getPixels(LARGE_ICON_SIZE_DP) / 2;
			// Example: position 1, offset 0.5 gives 72 + 1.5 * 312 = 540.
			final int current_x = (int) (left_x + (position + position_offset) * segment_width);
			// Half a segment minus one small diameter: 156 - 39 = 117px at density 3.
			final int gradient_length = (segment_width / 2) - getPixels(SMALL_ICON_SIZE_DP);
			drawSolidLine(canvas, left_x, current_x, done_color);
			drawSolidLine(canvas, current_x, right_x, track_color);
			// Gradient ahead of the large circle, starting at its edge and clamped to the last
			// stop.
			drawGradientLine(canvas, current_x + getPixels(LARGE_ICON_SIZE_DP) / 2, Math.min(current_x + getPixels(LARGE_ICON_SIZE_DP) / 2 + gradient_length, right_x), accent_color, track_color);
			// Gradient behind the large circle, clamped to the first stop.
			drawGradientLine(canvas, Math.max(current_x - getPixels(LARGE_ICON_SIZE_DP) / 2 - gradient_length, left_x), current_x - getPixels(LARGE_ICON_SIZE_DP) / 2, done_color, accent_color);
			// Circles are drawn after the lines so they cover them.
			for (int i = position + 1; i < count; ++i) {
				drawIncompleteCircle(canvas, left_x + i * segment_width);
			}
			for (int i = 0; i < position; ++i) {
				drawCompleteCircle(canvas, left_x + i * segment_width);
			}
			// Once the swipe leaves the current page, its stop under the moving circle shows as
			// done.
			if (position_offset > 0f) {
				drawCompleteCircle(canvas, left_x + position * segment_width);
			}
			// sin(offset * pi) is 0 at both ends and 1 at 0.5. The dp value is cast to int before
			// getPixels, so the shrink moves in whole dp steps: offset 0.5 gives 4dp, 12px at
			// density 3.
			int bounce_inset = getPixels((int) (BOUNCE_INSET_DP * Math.sin(position_offset * Math.PI)));
			drawCurrentCircle(canvas, current_x, bounce_inset);
		}
	}

	private void drawSolidLine(Canvas canvas, int start_x, int stop_x, int color) {
		paint.reset();
		paint.setColor(color);
		paint.setStrokeWidth(getPixels(LINE_WIDTH_DP));
		paint.setAntiAlias(true);

		canvas.drawLine(
				start_x,
				canvas.getHeight() / 2,
				stop_x,
				canvas.getHeight() / 2,
				paint
		);
	}

	/**
	 * Between start_x and stop_x the color runs from start_color to stop_color.
	 */
	private void drawGradientLine(Canvas canvas, int start_x, int stop_x, int start_color, int stop_color) {
		paint.reset();
		paint.setShader(new LinearGradient(
				start_x,
				canvas.getHeight() / 2,
				stop_x,
				canvas.getHeight() / 2,
				start_color,
				stop_color,
				Shader.TileMode.MIRROR
		));
		paint.setStrokeWidth(getPixels(LINE_WIDTH_DP));
		paint.setAntiAlias(true);

		canvas.drawLine(
				start_x,
				canvas.getHeight() / 2,
				stop_x,
				canvas.getHeight() / 2,
				paint
		);
	}

	/**
	 * The background fill hides the track line inside the circle before the outline is drawn.
	 */
	private void drawIncompleteCircle(Canvas canvas, int cx) {
		paint.reset();
		paint.setColor(background_color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// Draw small filled background for line
		canvas.drawCircle(cx, canvas.getHeight() / 2, getPixels(SMALL_ICON_SIZE_DP) / 2, paint);

		paint.reset();
		paint.setColor(track_color);
		paint.setStrokeWidth(getPixels(LINE_WIDTH_DP));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		// Draw small circle outline
		canvas.drawCircle(cx, canvas.getHeight() / 2, getPixels(SMALL_ICON_SIZE_DP) / 2, paint);
	}

	private void drawCompleteCircle(Canvas canvas, int cx) {
		paint.reset();
		paint.setColor(done_color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// Draw small filled circle
		canvas.drawCircle(cx, canvas.getHeight() / 2, getPixels(SMALL_ICON_SIZE_DP) / 2, paint);
		Drawable check_mark = AppCompatDrawableManager.get().getDrawable(getContext(), R.drawable.ic_onboarding_check);
		Rect check_mark_rect = getSmallIconBounds(cx, canvas.getHeight() / 2);
		// Shrinks the check mark 3dp inside the small circle on each side.
		int shrink = getPixels(3);
		check_mark_rect.inset(shrink, shrink);
		check_mark.setBounds(check_mark_rect);
		check_mark.draw(canvas);
	}

	private void drawCurrentCircle(Canvas canvas, int cx, int inset) {
		paint.reset();
		paint.setColor(accent_color);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(cx, canvas.getHeight() / 2, getPixels(LARGE_ICON_SIZE_DP) / 2 - inset, paint);

		if (adapter != null) {
			int half_large_icon_size_px = getPixels(LARGE_ICON_SIZE_DP) / 2;
			Rect icon_bounds = new Rect(
					cx - half_large_icon_size_px,
					canvas.getHeight() / 2 - half_large_icon_size_px,
					cx + half_large_icon_size_px,
					canvas.getHeight() / 2 + half_large_icon_size_px
			);
			icon_bounds.inset(inset, inset);
			// The current icon fades from 255 to 0 as the offset goes from 0 to 1, and the next
			// icon gets the rest. Example: offset 0.25 gives 191 and 64.
			int current_alpha = (int) (255f * (1 - position_offset));
			Drawable current_drawable = AppCompatDrawableManager.get().getDrawable(getContext(), adapter.getDrawableResource(position));
			current_drawable.setAlpha(current_alpha);
			current_drawable.setBounds(icon_bounds);
			current_drawable.draw(canvas);

			// The next icon is drawn only when a next page exists.
			if (position_offset >= 0f && position + 1 < pager.getAdapter().getCount()) {
				Drawable next_drawable = AppCompatDrawableManager.get().getDrawable(getContext(), adapter.getDrawableResource(position + 1));
				next_drawable.setAlpha(255 - current_alpha);
				next_drawable.setBounds(icon_bounds);
				next_drawable.draw(canvas);
			}
		}

	}

	private Rect getSmallIconBounds(int cx, int cy) {
		int small_icon_size_px = getPixels(SMALL_ICON_SIZE_DP) / 2;
		return new Rect(cx - small_icon_size_px, cy - small_icon_size_px, cx + small_icon_size_px, cy + small_icon_size_px);
	}

	private int getPixels(float dps) {
		final float scale = getResources().getDisplayMetrics().density;
		// Adds 0.5 before truncating to round to the nearest pixel: 4dp at density 2.625 gives
		// 10.5 + 0.5, so 11.
		return (int) (dps * scale + 0.5f);
	}

	/**
	 * Gives the icon for each page; a pager adapter that implements this is picked up by
	 * setViewPager.
	 */
	public interface Adapter {

		@DrawableRes
		int getDrawableResource(int position);
	}
}
