/*
 * Builds Volley-backed image requests that all share one ImageLoader. The loader is made from the
 * given RequestQueue and the cache held by the cache manager, so clearing that manager empties the
 * cache these loads read and fill. Each createWith pairs the loader with a request context
 * matching its host, and that context decides whether results are still delivered.
 */
package com.fenvedex.network.image.volley;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.fenvedex.network.image.ImageRequest;
import com.fenvedex.network.image.ImageRequestFactory;

public class VolleyImageRequestFactory implements ImageRequestFactory {

    private final ImageLoader imageLoader;

    public VolleyImageRequestFactory(RequestQueue requestQueue, VolleyImageCacheManager cacheManager) {
        this.imageLoader = new ImageLoader(requestQueue, cacheManager.cache);
    }

    @Override
    public ImageRequest createWith(Context appContext) {
        return new VolleyImageRequest(VolleyImageRequestContext.forContext(appContext), imageLoader);
    }

    @Override
    public ImageRequest createWith(Activity activity) {
        return new VolleyImageRequest(VolleyImageRequestContext.forActivity(activity), imageLoader);
    }

    @Override
    public ImageRequest createWith(Fragment fragment) {
        return new VolleyImageRequest(VolleyImageRequestContext.forFragment(fragment), imageLoader);
    }
}
