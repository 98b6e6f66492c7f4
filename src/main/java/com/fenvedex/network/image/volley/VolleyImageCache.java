/*
 * Keeps decoded bitmaps keyed by URL in an LruCache whose limit and entry sizes are both counted
 * in bytes, dropping least recently used bitmaps once the total passes the limit.
 */
package com.fenvedex.network.image.volley;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for the Volley ImageLoader, sized to an eighth of the app's memory class.
 */
public class VolleyImageCache implements ImageLoader.ImageCache {

    private final LruCache<String, Bitmap> cache;

    public VolleyImageCache(Context context) {
        // E.g. a memory class of 64 MB gives 67108864 bytes, so the cache holds up to 8 MB.
        final int memoryClassBytes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
        cache = new LruCache<String, Bitmap>(memoryClassBytes / 8) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counted in bytes, the same unit as the limit.
                return bitmap.getByteCount();
            }
        };
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }

    public void clear() {
        cache.evictAll();
    }
}
