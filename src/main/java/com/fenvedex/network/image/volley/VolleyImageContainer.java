/*
 * Wraps Volley's ImageLoader.ImageContainer, so callers can cancel a pending load through the
 * shared ImageContainer interface.
 */
package com.fenvedex.network.image.volley;

import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.network.image.ImageContainer;

public class VolleyImageContainer implements ImageContainer {

    /**
     * Shared instance with no Volley container, returned when no load starts; cancel on it does
     * nothing.
     */
    static VolleyImageContainer NULL = new VolleyImageContainer(null);

    private final ImageLoader.ImageContainer imageContainer;

    VolleyImageContainer(ImageLoader.ImageContainer imageContainer) {
        this.imageContainer = imageContainer;
    }

    @Override
    public void cancel() {
        if (imageContainer != null) {
            imageContainer.cancelRequest();
        }
    }
}
