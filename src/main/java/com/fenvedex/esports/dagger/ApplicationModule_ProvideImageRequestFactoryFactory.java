/*
 * Dagger factory that combines the shared RequestQueue and the ImageCacheManager into an
 * ImageRequestFactory through ApplicationModule.provideImageRequestFactory.
 */
package com.fenvedex.esports.dagger;

import com.android.volley.RequestQueue;
import com.fenvedex.network.image.ImageCacheManager;
import com.fenvedex.network.image.ImageRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImageRequestFactoryFactory implements Factory<ImageRequestFactory> {
  private final ApplicationModule module;
  private final Provider<RequestQueue> requestQueueProvider;
  /**
   * Whatever this provider returns must be a VolleyImageCacheManager, because the module casts it
   * before building the request factory.
   */
  private final Provider<ImageCacheManager> imageCacheManagerProvider;

  public ApplicationModule_ProvideImageRequestFactoryFactory(ApplicationModule module, Provider<RequestQueue> requestQueueProvider, Provider<ImageCacheManager> imageCacheManagerProvider) {  
    assert module != null;
    this.module = module;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
    assert imageCacheManagerProvider != null;
    this.imageCacheManagerProvider = imageCacheManagerProvider;
  }

  @Override
  public ImageRequestFactory get() {    
    // Both providers are resolved on each call; the queue arrives already started by the module's
    // provider.
    ImageRequestFactory provided = module.provideImageRequestFactory(requestQueueProvider.get(), imageCacheManagerProvider.get());
    // A null result from the module is turned into a NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ImageRequestFactory> create(ApplicationModule module, Provider<RequestQueue> requestQueueProvider, Provider<ImageCacheManager> imageCacheManagerProvider) {  
    return new ApplicationModule_ProvideImageRequestFactoryFactory(module, requestQueueProvider, imageCacheManagerProvider);
  }
}
