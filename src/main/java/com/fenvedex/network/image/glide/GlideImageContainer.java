/*
 * Wraps the Glide target that a request was loaded into, so the caller can cancel the load through
 * ImageContainer; Glide.clear stops the load and releases the target.
 */
package com.fenvedex.network.image.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.fenvedex.network.image.ImageContainer;

public class GlideImageContainer implements ImageContainer {

    /**
     * Shared instance with no target, returned when no load starts; its cancel does nothing.
     */
    static GlideImageContainer NULL = new GlideImageContainer(null);

    private final Target<Bitmap> target;

    GlideImageContainer(Target<Bitmap> target) {
        this.target = target;
    }

    @Override
    public void cancel() {
        if (target != null) {
            Glide.clear(target);
        }
    }
}
