package com.fenvedex.network.image;

import android.widget.ImageView;

/**
 * A fluent interface wrapper for building an image request, either with a defined view, or
 * with listener attached. Any ImageView-specific constraints must be handled by the
 * {@link ImageRequestFactory}.
 */
public abstract class ImageRequest {

    /**
     * 0 means no image set; Android never assigns 0 as a resource id.
     */
    protected int placeHolderResId = 0;
    protected int errorImageResId = 0;

    protected String uri;
    protected ImageRequestListener listener;
    /**
     * Read only by ImageView-specific factories; listener-based requests may leave it null.
     */
    protected ImageView view;

    /**
     * Allows for the request to specify the URI for the referenced image.
     * @param uri The location of the image to load.
     * @return The associated image request object.
     */
    public ImageRequest setUri(String uri) {
        // Setters store without validation and return this for chaining. A later call overwrites
        // an earlier one.
        this.uri = uri;
        return this;
    }

    /**
     * Allows for the request to give a callback the return image load calls to a local listener
     * @param listener The image load listener to give image load callbacks to.
     * @return The associated image request object.
     */
    public ImageRequest setListener(ImageRequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Sets the target ImageView to load into. This is only relevant to image requests that are
     * called from an ImageView-specific ImageRequest factory.
     * @param view The target ImageView to load into.
     * @return The associated image request object.
     */
    public ImageRequest setView(ImageView view) {
        this.view = view;
        return this;
    }

    /**
     * Sets the set of placeholder images for the target ImageView.
     * @param placeHolderResourceId A placeholder image for the target ImageView to use when the
     *                         image is in-flight.
     * @param errorResourceId The error image to use in the event of a request failure.
     * @return The associated image request object.
     */
    public ImageRequest setPlaceholders(int placeHolderResourceId, int errorResourceId) {
        // Both are replaced together; passing 0 for either clears it.
        this.placeHolderResId = placeHolderResourceId;
        this.errorImageResId = errorResourceId;
        return this;
    }

    /**
     * Builds and executes the image request using method-level definitions to construct a singular
     * ImageRequest object.
     * @return The external {@link ImageContainer} for performing Image load cancellations when
     *          necessary.
     */
    public abstract ImageContainer execute();
}
