/*
 * Produces the ImageCacheManager by chaining two bindings. Each get obtains a VolleyImageCache
 * from its provider, hands it to ApplicationModule and returns the manager, throwing if the module
 * gives back null.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.network.image.ImageCacheManager;
import com.fenvedex.network.image.volley.VolleyImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideImageCacheManagerFactory implements Factory<ImageCacheManager> {
  private final ApplicationModule module;
  /**
   * Whatever this provider returns decides which VolleyImageCache backs the manager; the factory
   * passes it through unchanged.
   */
  private final Provider<VolleyImageCache> cacheProvider;

  public ApplicationModule_ProvideImageCacheManagerFactory(ApplicationModule module, Provider<VolleyImageCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ImageCacheManager get() {    
    ImageCacheManager provided = module.provideImageCacheManager(cacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that just calls the constructor with the same two arguments.
   */
  public static Factory<ImageCacheManager> create(ApplicationModule module, Provider<VolleyImageCache> cacheProvider) {  
    return new ApplicationModule_ProvideImageCacheManagerFactory(module, cacheProvider);
  }
}
