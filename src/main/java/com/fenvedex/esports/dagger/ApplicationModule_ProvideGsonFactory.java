/*
 * Supplies a Gson instance from ApplicationModule with no other dependencies, fetched from the
 * module on each get and checked for null.
 */
package com.fenvedex.esports.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideGsonFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {    
    Gson provided = module.provideGson();
    // A null from the module breaks the non-nullable contract, so this fails fast instead of
    // injecting null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Gson> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideGsonFactory(module);
  }
}
