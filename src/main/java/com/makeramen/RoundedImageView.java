/*
 * Subclasses the forked RoundedImageView with pass-through constructors only, so layouts naming
 * this class inflate the same view with the same attributes.
 */
package com.makeramen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older name of the app's RoundedImageView fork; same view.
 */
public class RoundedImageView extends com.makeramen.roundedimageview.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
