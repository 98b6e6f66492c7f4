/*
 * Builds the Volley Cache for the graph. Each get first pulls a Context from the injected
 * provider, passes it to ApplicationModule, then rejects a null cache.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.android.volley.Cache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDiskBasedCacheFactory implements Factory<Cache> {
  private final ApplicationModule module;
  /**
   * Resolved inside get rather than at construction, so a Context is fetched only when a cache is
   * actually requested.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDiskBasedCacheFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {    
    Cache provided = module.provideDiskBasedCache(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cache> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideDiskBasedCacheFactory(module, contextProvider);
  }
}
