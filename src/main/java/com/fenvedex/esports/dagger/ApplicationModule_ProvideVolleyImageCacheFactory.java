/*
 * Creates the VolleyImageCache from a Context. get resolves the Context provider, passes the
 * Context into ApplicationModule, and returns the cache, failing if it is null.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.fenvedex.network.image.volley.VolleyImageCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideVolleyImageCacheFactory implements Factory<VolleyImageCache> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideVolleyImageCacheFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyImageCache get() {    
    // Each get makes a fresh module call; this factory keeps no copy of the cache it returns.
    VolleyImageCache provided = module.provideVolleyImageCache(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut that only calls the constructor.
   */
  public static Factory<VolleyImageCache> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideVolleyImageCacheFactory(module, contextProvider);
  }
}
