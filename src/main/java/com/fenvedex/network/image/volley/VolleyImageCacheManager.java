/*
 * Clears the VolleyImageCache it holds; VolleyImageRequestFactory hands this same cache to its
 * ImageLoader.
 */
package com.fenvedex.network.image.volley;

import com.fenvedex.network.image.ImageCacheManager;

public class VolleyImageCacheManager implements ImageCacheManager {

    final VolleyImageCache cache;

    public VolleyImageCacheManager(VolleyImageCache cache) {
        this.cache = cache;
    }

    @Override
    public void clearCache() {
        cache.clear();
    }
}
