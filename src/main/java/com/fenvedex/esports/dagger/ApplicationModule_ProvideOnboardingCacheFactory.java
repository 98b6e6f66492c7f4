/*
 * Returns the OnboardingCache built by ApplicationModule. It takes no inputs from other providers
 * and turns a null from the module into a NullPointerException.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.esports.preapp.onboarding.OnboardingCache;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideOnboardingCacheFactory implements Factory<OnboardingCache> {
  private final ApplicationModule module;

  /**
   * The module reference is the factory's only state and is fixed here; create is a static wrapper
   * over this constructor.
   */
  public ApplicationModule_ProvideOnboardingCacheFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OnboardingCache get() {    
    OnboardingCache provided = module.provideOnboardingCache();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<OnboardingCache> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideOnboardingCacheFactory(module);
  }
}
