/*
 * Creates the network Model for the graph. On each get it fetches a Context from its provider and
 * passes it to ApplicationModule, failing with NullPointerException if the module returns null.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.fenvedex.network.Model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideModelFactory implements Factory<Model> {
  private final ApplicationModule module;
  /**
   * Held as a Provider rather than a Context, so no Context is needed until get is first called.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideModelFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Model get() {    
    Model provided = module.provideModel(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Model> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideModelFactory(module, contextProvider);
  }
}
