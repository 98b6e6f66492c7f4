/*
 * Loads an image through a shared Volley ImageLoader and delivers it to the optional listener and
 * ImageView. Each callback is dropped once the request context reports that its host is no longer
 * alive. The view is first tagged with the requested uri. A callback draws into the view only if
 * the tag still names that callback's uri, so an older load cannot overwrite a newer one when the
 * view is reused.
 */
package com.fenvedex.network.image.volley;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.R;
import com.fenvedex.network.image.ImageContainer;
import com.fenvedex.network.image.ImageRequest;

public class VolleyImageRequest extends ImageRequest {

    private final VolleyImageRequestContext requestContext;
    private final ImageLoader imageLoader;

    VolleyImageRequest(VolleyImageRequestContext requestContext, ImageLoader imageLoader) {
        this.requestContext = requestContext;
        this.imageLoader = imageLoader;
    }

    @Override
    public ImageContainer execute() {
        if (view != null) {
            // Tagging happens before the empty-uri check, so the tag always names the latest
            // request made for this view.
            view.setTag(R.id.lib_image_loader_image_uri_tag, uri);
        }

        if (TextUtils.isEmpty(uri)) {
            if (view != null) {
                // With no uri, the view shows the placeholder if one is set and is cleared
                // otherwise.
                if (placeHolderResId != 0) {
                    view.setImageResource(placeHolderResId);
                } else {
                    view.setImageDrawable(null);
                }
            }
            return VolleyImageContainer.NULL;
        } else {
            // ImageLoader may call onResponse at once with immediate true, carrying the cached
            // bitmap or null, and then again when the network load ends.
            ImageLoader.ImageContainer container = imageLoader.get(
                    uri,
                    new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean immediate) {
                            if (requestContext.isAlive()) {
                                Bitmap bitmap = response.getBitmap();
                                // A null bitmap, as in an immediate call with nothing cached, is
                                // not reported to the listener, but it still leads to the
                                // placeholder below.
                                if (listener != null && bitmap != null) {
                                    listener.onSuccess(bitmap, uri);
                                }
                                if (view != null) {
                                    String tag = (String)view.getTag(R.id.lib_image_loader_image_uri_tag);
                                    // The comparison ignores case, and a null tag also lets the
                                    // result through.
                                    if (tag == null || tag.equalsIgnoreCase(uri)) {
                                        if (bitmap != null) {
                                            view.setImageBitmap(bitmap);
                                        } else if (placeHolderResId != 0) {
                                            view.setImageResource(placeHolderResId);
                                        } else {
                                            view.setImageDrawable(null);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (requestContext.isAlive()) {
                                if (listener != null) {
                                    // Status defaults to 500. When Volley got a response, its
                                    // status code replaces the default, and the message comes from
                                    // the error whenever one is given.
                                    int statusCode = 500;
                                    String message = new String();
                                    if (volleyError != null) {
                                        if (volleyError.networkResponse != null) {
                                            statusCode = volleyError.networkResponse.statusCode;
                                        }
                                        message = volleyError.getMessage();
                                    }
                                    listener.onError(statusCode, message);
                                }
                                if (view != null) {
                                    // Unlike the no-uri path, a failure shows the error image
                                    // rather than the placeholder.
                                    if (errorImageResId != 0) {
                                        view.setImageResource(errorImageResId);
                                    } else {
                                        view.setImageDrawable(null);
                                    }
                                }
                            }
                        }
                    }
            );
            return new VolleyImageContainer(container);
        }
    }

}
