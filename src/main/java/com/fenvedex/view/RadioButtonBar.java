/*
 * A horizontal radio group that builds one button per item of a small Adapter, draws a rounded
 * outline around all of them and reports the selected index to an OnItemCheckedListener.
 * setAdapter rebuilds the children and gives each button an id equal to its position, so the id
 * the group reports in onCheckedChanged is the item index, and setCheckedPosition looks buttons up
 * by that same id. checked_position caches the last index so the listener fires only when the
 * index actually changes. The outline colour is shared between the paint and every child through
 * setButtonColor.
 */
package com.fenvedex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.fenvedex.suav.R;

public class RadioButtonBar extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    public interface OnItemCheckedListener {
        void onItemChecked(int position);
    }

    public interface Adapter {
        int getItemCount();

        String getItemTitle(int position);
    }

    /**
     * Fallback used when the buttonColor attribute is absent or when the view is built in code
     * with no attributes.
     */
    private final static int DEFAULT_BUTTON_COLOR = Color.parseColor("#444444");
    private final RectF bounds = new RectF();
    private final Paint paint = new Paint();
    @ColorInt
    private int button_color = DEFAULT_BUTTON_COLOR;
    private int corner_radius_px = 0;
    /**
     * -1 means no item is selected, which is the state after an empty or null adapter.
     */
    private int checked_position = -1;
    private OnItemCheckedListener listener = null;

    public RadioButtonBar(Context context) {
        super(context);
        init(null);
    }

    public RadioButtonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // ViewGroups skip onDraw by default, so without this the rounded outline would never be
        // painted.
        setWillNotDraw(false);

        // Must run before the paint colour is set so that a colour from XML is used instead of the
        // default.
        readAttributes(attrs);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.radio_button_bar_background_stroke));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(button_color);
        corner_radius_px = getResources().getDimensionPixelSize(R.dimen.radio_button_bar_corner_radius);

        MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(getResources().getDimensionPixelSize(R.dimen.radio_button_bar_left_right_margin),
                getResources().getDimensionPixelSize(R.dimen.radio_button_bar_top_bottom_margin),
                getResources().getDimensionPixelSize(R.dimen.radio_button_bar_left_right_margin),
                getResources().getDimensionPixelSize(R.dimen.radio_button_bar_top_bottom_margin));
        // Padding equal to the stroke width keeps the children inside the outline that onDraw
        // draws on the padding edge.
        setPadding(getResources().getDimensionPixelSize(R.dimen.radio_button_bar_background_stroke),
                getResources().getDimensionPixelSize(R.dimen.radio_button_bar_background_stroke),
                getResources().getDimensionPixelSize(R.dimen.radio_button_bar_background_stroke),
                getResources().getDimensionPixelSize(R.dimen.radio_button_bar_background_stroke));
        setLayoutParams(lp);
        setOrientation(HORIZONTAL);

        setOnCheckedChangeListener(this);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.RadioButtonBar,
                0,
                0);

        try {
            button_color = arr.getColor(R.styleable.RadioButtonBar_buttonColor, DEFAULT_BUTTON_COLOR);
        } finally {
            arr.recycle();
        }
    }

    public void setButtonColor(@ColorInt int button_color) {
        this.button_color = button_color;
        paint.setColor(button_color);
        for (int i = 0; i < getChildCount(); i++) {
            // The cast assumes every child was added by setAdapter from the radio template.
            RadioButton child = (RadioButton) getChildAt(i);
            if (child != null) {
                child.setButtonColor(button_color);
            }
        }
        invalidate();
    }

    public void setAdapter(final Adapter adapter) {
        // Old buttons are dropped first, so a null or empty adapter leaves the bar with no
        // buttons.
        removeAllViews();

        if (adapter == null || adapter.getItemCount() == 0) {
            checked_position = -1;
            return;
        }

        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The template's root view must be a RadioButton, or the cast fails.
            RadioButton radio = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.button_bar_radio_template, this, false);
            // The id equals the index so that onCheckedChanged and setCheckedPosition can treat
            // ids as positions; ids run from 0 to count minus 1.
            radio.setId(i);
            radio.setButtonColor(button_color);
            radio.setText(adapter.getItemTitle(i));
            // Only the first item starts checked, so with three items the bar opens on position 0.
            boolean checked = i == 0;
            radio.setChecked(checked);
            if(checked){
                // Recording position 0 here means the group reporting the same id again does not
                // reach the listener, because onCheckedChanged ignores unchanged positions.
                checked_position = i;
            }
            addView(radio);
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public void setCheckedPosition(int position) {
        // Checking the button makes the group call onCheckedChanged, which updates
        // checked_position and notifies the listener; the button is found by id, which equals its
        // position.
        if(checked_position != position){
            ((RadioButton)findViewById(position)).setChecked(true);
        }
    }

    public int getCheckedPosition(){
        return checked_position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int new_checked_position) {
        // The group passes the checked button's id, which equals its position; a cleared group
        // reports -1, which is cached and forwarded like any other change.
        if(checked_position != new_checked_position){
            checked_position = new_checked_position;
            if (listener != null) {
                listener.onItemChecked(checked_position);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Left and right are inset by the padding, which is the stroke width, so with a 2 px
        // stroke on a 100 px wide bar the rectangle spans 2 to 98.
        bounds.setEmpty();
        bounds.left = getPaddingLeft();
        bounds.right = getMeasuredWidth() - getPaddingRight();
        bounds.top = getPaddingTop();
        bounds.bottom = getMeasuredHeight() - getPaddingBottom();
        // The outline is painted before the group's own drawing, so the buttons appear on top of
        // it.
        canvas.drawRoundRect(bounds, corner_radius_px, corner_radius_px, paint);
        super.onDraw(canvas);
    }
}
