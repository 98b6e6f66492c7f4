/*
 * Data binding adapters for common view attributes: layout gravity and weight written into the
 * view's current layout params, an image source as either a resource id or a drawable, a
 * background colour, a layout-change listener and a boolean visibility. Binding picks the overload
 * by the view class and the bound value's type.
 */
package com.fenvedex.framework.android.databinding;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

@SuppressWarnings("WeakerAccess")
public class ViewAttributeAdapter {

    @BindingAdapter("layoutGravity")
    public static void setLayoutGravity(View view, int gravity) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Gravity is written only into frame, linear and compat linear layout params. Any other
        // params type is left as it was, but it is still set back on the view.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).gravity = gravity;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = gravity;
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            ((LinearLayoutCompat.LayoutParams) layoutParams).gravity = gravity;
        }
        // Setting the params again makes the view request a new layout, so the changed gravity
        // takes effect.
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("srcCompat")
    public static void setImageResource(AppCompatImageView view, @DrawableRes int resource) {
        view.setImageResource(resource);
    }

    @BindingAdapter("srcCompat")
    public static void setImageResource(FloatingActionButton view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("srcCompat")
    public static void setImageResource(FloatingActionButton view, @DrawableRes int resource) {
        view.setImageResource(resource);
    }

    @BindingAdapter("srcCompat")
    public static void setImageResource(AppCompatImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @BindingAdapter("layout_weight")
    public static void setLayoutWeight(View view, float weight) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Weight only means something inside linear layouts, so other params pass through
        // unchanged.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).weight = weight;
        } else if (layoutParams instanceof LinearLayoutCompat.LayoutParams) {
            ((LinearLayoutCompat.LayoutParams) layoutParams).weight = weight;
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter("background_color")
    public static void setBackgroundColor(View view, @ColorInt int color) {
        view.setBackgroundColor(color);
    }

    @BindingAdapter("onLayoutChange")
    public static void setOnLayoutChangeListener(View view, View.OnLayoutChangeListener oldValue, View.OnLayoutChangeListener newValue) {
        // Data binding hands over both the previous and the new listener. Removing the old one
        // first stops each rebind from stacking one more listener. Either value can be null, on
        // the first bind or when the binding is cleared.
        if (oldValue != null) {
            view.removeOnLayoutChangeListener(oldValue);
        }
        if (newValue != null) {
            view.addOnLayoutChangeListener(newValue);
        }
    }

    @BindingAdapter("visibility")
    public static void setViewVisibility(View view, boolean visibility) {
        // False maps to GONE rather than INVISIBLE, so the hidden view takes up no space.
        view.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

}
