package com.fenvedex.network.image;

import android.graphics.Bitmap;

/**
 * Provides an interface for a listener that should perform an action with the return image from
 * an ImageRequest.
 */
public interface ImageRequestListener{
    /**
     * requestUrl lets one listener tell apart results from several requests.
     */
    void onSuccess(Bitmap bitmap, String requestUrl);
    void onError(int errorCode, String message);
}
