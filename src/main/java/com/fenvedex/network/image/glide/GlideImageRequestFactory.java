/*
 * Creates Glide-backed requests whose RequestManager comes from Glide.with for an application
 * context, an Activity or a support Fragment. Glide ties the manager for an Activity or Fragment
 * to that host's lifecycle, so its loads pause and stop along with the host.
 */
package com.fenvedex.network.image.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.fenvedex.network.image.ImageRequest;
import com.fenvedex.network.image.ImageRequestFactory;

public class GlideImageRequestFactory implements ImageRequestFactory {

    @Override
    public ImageRequest createWith(Context appContext) {
        return new GlideImageRequest(Glide.with(appContext));
    }

    @Override
    public ImageRequest createWith(Activity activity) {
        return new GlideImageRequest(Glide.with(activity));
    }

    @Override
    public ImageRequest createWith(Fragment fragment) {
        return new GlideImageRequest(Glide.with(fragment));
    }
}
