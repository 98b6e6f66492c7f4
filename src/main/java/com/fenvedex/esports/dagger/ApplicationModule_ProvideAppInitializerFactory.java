/*
 * Supplies an AppInitializer built by ApplicationModule from a context. The context is fetched
 * from its provider at every get, not at construction, so each call passes whatever that provider
 * returns at that moment. A null result throws NullPointerException, and the asserts run only with
 * assertions enabled.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.fenvedex.esports.preapp.AppInitializer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppInitializerFactory implements Factory<AppInitializer> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAppInitializerFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInitializer get() {    
    AppInitializer provided = module.provideAppInitializer(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AppInitializer> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideAppInitializerFactory(module, contextProvider);
  }
}
