/*
 * Obtains SharedPreferences for the graph. Each get fetches a Context from the injected provider,
 * passes it to ApplicationModule and returns what the module gives, refusing null.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSharedPreferencesFactory(ApplicationModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {    
    // The Context comes from the provider at call time, so the provider must be able to supply one
    // whenever preferences are requested.
    SharedPreferences provided = module.provideSharedPreferences(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SharedPreferences> create(ApplicationModule module, Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }
}
