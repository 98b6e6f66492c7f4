/*
 * Dagger factory that builds an AccountManager by pulling a DeviceManager and an AccountObserver
 * from their providers and passing them to ApplicationModule.provideAccountManager.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.network.accounts.AccountManager;
import com.fenvedex.network.accounts.AccountObserver;
import com.fenvedex.network.accounts.DeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final ApplicationModule module;
  private final Provider<DeviceManager> deviceManagerProvider;
  private final Provider<AccountObserver> observerProvider;

  public ApplicationModule_ProvideAccountManagerFactory(ApplicationModule module, Provider<DeviceManager> deviceManagerProvider, Provider<AccountObserver> observerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument surfaces
    // later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
    assert observerProvider != null;
    this.observerProvider = observerProvider;
  }

  @Override
  public AccountManager get() {    
    // Each call resolves both providers and calls the module again, so single-instance behaviour
    // must come from a scoping wrapper around this factory.
    AccountManager provided = module.provideAccountManager(deviceManagerProvider.get(), observerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static way to build the factory, equivalent to the constructor.
   */
  public static Factory<AccountManager> create(ApplicationModule module, Provider<DeviceManager> deviceManagerProvider, Provider<AccountObserver> observerProvider) {  
    return new ApplicationModule_ProvideAccountManagerFactory(module, deviceManagerProvider, observerProvider);
  }
}
