/*
 * Radio button that draws a rounded bar behind its text: filled with button_color and white text
 * when checked, transparent with text in button_color when not.
 */
package com.fenvedex.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.fenvedex.suav.R;

public class RadioButton extends android.widget.RadioButton {

	private static final int WHITE = Color.parseColor("#FFFFFF");
	private final RectF bounds = new RectF();
	private final Paint paint  = new Paint();
	private int corner_radius_px;
	@ColorInt
	private int button_color;

	public RadioButton(Context context) {
		super(context);

		init();
	}

	public RadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	private void init() {
		corner_radius_px = getResources().getDimensionPixelSize(R.dimen.radio_button_bar_corner_radius);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	public void setButtonColor(@ColorInt int button_color) {
		this.button_color = button_color;
		invalidate();
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		// Redraws so the bar and text color follow the new state.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Text color is recomputed on each draw so it always matches the checked state.
		setTextColor(ColorStateList.valueOf(isChecked() ? WHITE : button_color));

		bounds.setEmpty();
		// The bar fills the area inside the padding.
		bounds.left = getPaddingLeft();
		bounds.right = canvas.getWidth() - getPaddingRight();
		bounds.top = getPaddingTop();
		bounds.bottom = canvas.getHeight() - getPaddingBottom();
		paint.setColor(isChecked() ? button_color : ContextCompat.getColor(getContext(), android.R.color.transparent));
		canvas.drawRoundRect(bounds, corner_radius_px, corner_radius_px, paint);

		// Drawn last so the text sits on top of the bar.
		super.onDraw(canvas);
	}
}
