/*
 * Supplies an AbTestManager by asking ApplicationModule on every get call, without keeping a copy.
 * A null result throws NullPointerException. The assert checks the module only when assertions are
 * enabled.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.analytics.abtests.AbTestManager;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideAbTestManagerFactory implements Factory<AbTestManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAbTestManagerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AbTestManager get() {    
    AbTestManager provided = module.provideAbTestManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AbTestManager> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideAbTestManagerFactory(module);
  }
}
