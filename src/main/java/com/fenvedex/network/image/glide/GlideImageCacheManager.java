/*
 * Clears Glide's in-memory image cache for the context given at construction; Glide's disk cache
 * is not touched by this call.
 */
package com.fenvedex.network.image.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.fenvedex.network.image.ImageCacheManager;

public class GlideImageCacheManager implements ImageCacheManager {

    private final Context context;

    public GlideImageCacheManager(Context context) {
        this.context = context;
    }

    @Override
    public void clearCache() {
        Glide.get(context).clearMemory();
    }
}
