/*
 * Data binding adapter that binds the riv_border_color layout attribute of a RoundedImageView to a
 * colour int through setBorderColor.
 */
package com.fenvedex.framework.android.databinding;

import android.databinding.BindingAdapter;
import android.support.annotation.ColorInt;

import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unused")
public class RoundedImageViewAdapter {

    @BindingAdapter("riv_border_color")
    public static void setBorderColor(RoundedImageView view, @ColorInt int color) {
        view.setBorderColor(color);
    }

}
