/*
 * A row of circular page dots for a ViewPager, centred in the view, in which the current dot and
 * the next one blend in size and colour as the pager scrolls. setViewPager registers an
 * adapter-change listener, and that listener attaches the scroll listener only while the pager has
 * an adapter. Each scroll callback stores the page index and the fraction scrolled toward the next
 * page, then redraws. onDraw lays out one dot per adapter page, and the two interpolation helpers
 * turn the stored index and fraction into a radius and a colour for each dot.
 */
package com.fenvedex.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.fenvedex.suav.R;

public class ViewPagerIndicator extends View {
    private int indicator_size_px;
    private int indicator_color;
    private int selected_indicator_size_px;
    private int selected_indicator_color;
    private int indicator_spacing_px;

    private final Paint paint;

    private ViewPager pager;
    /**
     * On each scroll event it saves the left-most visible page and the 0 to 1 fraction toward the
     * next page, then requests a redraw.
     */
    private final ViewPager.OnPageChangeListener pager_listener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float position_offset, int position_offset_pixels) {
            current_position = position;
            current_position_offset = position_offset;
            invalidate();
        }
    };
    private final ViewPager.OnAdapterChangeListener adapter_change_listener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager pager, PagerAdapter old_adapter, PagerAdapter new_adapter) {
            // When the adapter is replaced, the remove-then-add sequence keeps the scroll listener
            // registered exactly once; it stays off while the pager has no adapter.
            if (old_adapter != null) {
                pager.removeOnPageChangeListener(pager_listener);
            }
            if (new_adapter != null) {
                pager.addOnPageChangeListener(pager_listener);
            }
        }
    };

    private final ArgbEvaluator color_evaluator = new ArgbEvaluator();
    /**
     * Both start at zero, so before any scroll the first dot is drawn fully selected.
     */
    private int current_position;
    private float current_position_offset;

    public ViewPagerIndicator(final Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void readAttributes(final AttributeSet attrs, final int defStyleAttr) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, defStyleAttr, 0);
        Resources res = getResources();
        try {
            // Each of the five values falls back to a resource default when the attribute is not
            // set in XML or in the style.
            indicator_size_px = attributes.getDimensionPixelSize(R.styleable.ViewPagerIndicator_vpi_indicatorSize, res.getDimensionPixelSize(R.dimen.pager_indicator_default_size));
            indicator_color = attributes.getColor(R.styleable.ViewPagerIndicator_vpi_indicatorColor, ContextCompat.getColor(getContext(), R.color.pager_indicator_default_color));

            selected_indicator_size_px = attributes.getDimensionPixelSize(R.styleable.ViewPagerIndicator_vpi_selectedIndicatorSize, res.getDimensionPixelSize(R.dimen.pager_indicator_default_selected_size));
            selected_indicator_color = attributes.getColor(R.styleable.ViewPagerIndicator_vpi_selectedIndicatorColor, ContextCompat.getColor(getContext(), R.color.pager_indicator_default_selected_color));

            indicator_spacing_px = attributes.getDimensionPixelSize(R.styleable.ViewPagerIndicator_vpi_indicatorSpacing, res.getDimensionPixelSize(R.dimen.pager_indicator_default_spacing));
        } finally {
            attributes.recycle();
        }
    }

    public void setViewPager(ViewPager pager) {
        // Only the adapter listener is moved from the old pager to the new one.
        if (this.pager != null) {
            this.pager.removeOnAdapterChangeListener(adapter_change_listener);
        }
        this.pager = pager;
        this.pager.addOnAdapterChangeListener(adapter_change_listener);
        // The adapter listener fires only on later changes, so an adapter that is already set is
        // handled here by calling the listener directly.
        if (pager.getAdapter() != null) {
            adapter_change_listener.onAdapterChanged(pager, null,pager.getAdapter());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager != null && pager.getAdapter() != null) {
            final int count = pager.getAdapter().getCount();
            if (count > 0) {
                // Width of the whole row: for example, 3 dots of 10 px with 6 px spacing give 30 +
                // 12 = 42 px.
                int total_width = (indicator_size_px * count) + ((count - 1) * indicator_spacing_px);
                float y = canvas.getHeight() / 2.0f;
                // x starts at the centre of the first dot; on a 100 px canvas with that 42 px row
                // it is 50 - 21 + 5 = 34, and the next dots follow at 50 and 66.
                float x = (canvas.getWidth() / 2.0f) - (total_width / 2.0f) + (indicator_size_px / 2.0f);
                for (int i = 0; i < count; ++i) {
                    paint.setColor(getInterpolatedColor(i));
                    canvas.drawCircle(x, y, getInterpolatedRadius(i), paint);
                    x += indicator_spacing_px + indicator_size_px;
                }
            }
        }
    }

    private float getInterpolatedRadius(int indicator_index) {
        // The current dot shrinks from the selected size toward the normal size as the offset goes
        // from 0 to 1, and the next dot grows by the same amount. With sizes 10 and 16 and offset
        // 0.25, the current dot's radius is (10 + 6 × 0.75) / 2 = 7.25 and the next dot's is (10 +
        // 1.5) / 2 = 5.75.
        final float diff = selected_indicator_size_px - indicator_size_px;
        if (indicator_index == current_position) {
            return (indicator_size_px + (diff * (1.0f - current_position_offset))) / 2.0f;
        }

        if (indicator_index == current_position + 1) {
            return (indicator_size_px + (diff * current_position_offset)) / 2.0f;
        }

        return (float) indicator_size_px / 2.0f;
    }

    private int getInterpolatedColor(final int indicator_index) {
        if (indicator_index == current_position) {
            // A fraction of 1 yields the selected colour, so at offset 0 the current dot is fully
            // selected and the next dot has the normal colour.
            return (int) color_evaluator.evaluate((1.0f - current_position_offset), indicator_color, selected_indicator_color);
        }

        if (indicator_index == current_position + 1) {
            return (int) color_evaluator.evaluate(current_position_offset, indicator_color, selected_indicator_color);
        }

        return indicator_color;
    }
}
