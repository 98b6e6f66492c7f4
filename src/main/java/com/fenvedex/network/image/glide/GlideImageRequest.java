/*
 * Runs one image load through Glide using the uri, view, placeholder, error image and listener
 * fields inherited from ImageRequest. execute picks a target: with a view, the bitmap is drawn
 * into it and the listener is then told; without a view, only the listener receives the bitmap.
 * The returned GlideImageContainer holds that target so the load can later be cancelled.
 */
package com.fenvedex.network.image.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.fenvedex.network.image.ImageContainer;
import com.fenvedex.network.image.ImageRequest;

public class GlideImageRequest extends ImageRequest {

    private final RequestManager requestManager;

    GlideImageRequest(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public ImageContainer execute() {

        // An empty or null uri starts no load and returns the shared container, whose cancel is a
        // no-op.
        if (TextUtils.isEmpty(uri)) {
            return GlideImageContainer.NULL;
        }

        BitmapTypeRequest<String> loader = requestManager.load(uri).asBitmap();

        BaseTarget target;
        if (view != null) {
            target = getImageViewTarget();
        } else {
            target = getSimpleTarget();
        }

        // Both ids are passed together once either is nonzero, so a placeholder of 0 with a set
        // error image still passes 0 as the placeholder.
        if (placeHolderResId != 0 || errorImageResId != 0) {
            loader.placeholder(placeHolderResId).error(errorImageResId);
        }

        // The target is handed to Glide before it is wrapped, so the container can cancel this
        // exact load.
        loader.into(target);
        return new GlideImageContainer(target);
    }

    private SimpleTarget<Bitmap> getSimpleTarget() {
        return new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onSuccess(resource, uri);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    // Failures always report status 500, because Glide's callback carries no HTTP
                    // status.
                    listener.onError(500, e.getMessage());
                }
            }
        };
    }

    private BitmapImageViewTarget getImageViewTarget() {
        return new BitmapImageViewTarget(view) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The super call puts the bitmap into the view before the listener runs.
                super.onResourceReady(resource, glideAnimation);
                if (listener != null) {
                    listener.onSuccess(resource, uri);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The super call lets the view target show the error drawable before the listener
                // is told.
                super.onLoadFailed(e, errorDrawable);
                if (listener != null) {
                    listener.onError(500, e.getMessage());
                }
            }
        };
    }
}
