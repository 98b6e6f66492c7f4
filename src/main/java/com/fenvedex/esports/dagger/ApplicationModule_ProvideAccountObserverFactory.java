/*
 * Supplies an AccountObserver from ApplicationModule on every get call, rejecting null with
 * NullPointerException. create is a static shortcut to the constructor. The assert runs only when
 * assertions are enabled.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.network.accounts.AccountObserver;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideAccountObserverFactory implements Factory<AccountObserver> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAccountObserverFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AccountObserver get() {    
    AccountObserver provided = module.provideAccountObserver();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AccountObserver> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideAccountObserverFactory(module);
  }
}
