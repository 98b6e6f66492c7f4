/*
 * Yields the Volley RequestQueue by resolving a Cache from its provider and handing it to
 * ApplicationModule on each get, throwing if the queue comes back null.
 */
package com.fenvedex.esports.dagger;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRequestQueueFactory implements Factory<RequestQueue> {
  private final ApplicationModule module;
  /**
   * Whichever Cache this provider returns is the one passed into the module when a queue is built.
   */
  private final Provider<Cache> cacheProvider;

  public ApplicationModule_ProvideRequestQueueFactory(ApplicationModule module, Provider<Cache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RequestQueue get() {    
    RequestQueue provided = module.provideRequestQueue(cacheProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestQueue> create(ApplicationModule module, Provider<Cache> cacheProvider) {  
    return new ApplicationModule_ProvideRequestQueueFactory(module, cacheProvider);
  }
}
