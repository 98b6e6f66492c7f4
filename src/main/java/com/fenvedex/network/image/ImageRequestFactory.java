package com.fenvedex.network.image;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Provides an interface for a factory that allows a new {@link ImageRequest} objects to be created
 * for a given {@link Context} that allows for the caller to specify details through method calls.
 */
public interface ImageRequestFactory {
    /**
     * Instantiates a new image request object.
     * @param context The context that image loading belongsTo.
     * @return A new image request object.
     */
    ImageRequest createWith(Context context);

    /**
     * Instantiates a new image request object.
     * @param fragment The fragment used for UI Lifecycle purposes to give the image loading an
     *                 appropriate context.
     * @return A new image request object.
     */
    ImageRequest createWith(Fragment fragment);

    /**
     * Instantiates a new image request object.
     * @param activity The activity used for UI Lifecycle purposes to give the image loading an
     *                 appropriate context.
     * @return A new image request object.
     */
    ImageRequest createWith(Activity activity);
}
