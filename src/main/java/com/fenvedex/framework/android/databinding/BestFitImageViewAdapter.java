/*
 * Data binding adapter that passes a BestFitImageView's bound bestFitSrc, bestFitPlaceholder and
 * bestFitError values to the view's loadBestFit. Since all three are listed in one annotation, a
 * layout must set all three for it to apply.
 */
package com.fenvedex.framework.android.databinding;

import android.databinding.BindingAdapter;
import android.support.annotation.DrawableRes;

import com.fenvedex.framework.android.view.BestFitImageView;

@SuppressWarnings("WeakerAccess")
public class BestFitImageViewAdapter {

    @BindingAdapter({"bestFitSrc", "bestFitPlaceholder", "bestFitError"})
    public static void setBestFit(BestFitImageView view,
                                  BestFitImageView.BestFit image,
                                  @DrawableRes int placeholder,
                                  @DrawableRes int error) {
        view.loadBestFit(image, placeholder, error);
    }

}
