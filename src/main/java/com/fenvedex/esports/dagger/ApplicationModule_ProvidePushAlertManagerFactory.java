/*
 * Wraps the module's push-alert method as a Provider. The static create method stores the module
 * and three providers; each get() then resolves context, network and device manager, in that
 * order, passes them to the module and rejects a null result. The factory keeps no result of its
 * own, so any sharing of the manager comes from the wrapper the graph puts around it.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.fenvedex.framework.util.PushNotificationManager;
import com.fenvedex.network.Network;
import com.fenvedex.network.accounts.DeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePushAlertManagerFactory implements Factory<PushNotificationManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Network> networkProvider;
  private final Provider<DeviceManager> deviceManagerProvider;

  public ApplicationModule_ProvidePushAlertManagerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<DeviceManager> deviceManagerProvider) {
    // Assert statements run only when assertions are enabled in the JVM, so with them off a null
    // argument is stored silently and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override public PushNotificationManager get() {    
    // Every call pulls a value from each provider again, so whether the inputs are shared depends
    // on how those providers were built.
    PushNotificationManager result = module.providePushAlertManager(contextProvider.get(), networkProvider.get(), deviceManagerProvider.get());
    // A null from the module method becomes a NullPointerException here instead of reaching
    // callers that expect a value.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<PushNotificationManager> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<DeviceManager> deviceManagerProvider) {  
    return new ApplicationModule_ProvidePushAlertManagerFactory(module, contextProvider, networkProvider, deviceManagerProvider);
  }
}
