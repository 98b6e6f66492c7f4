/*
 * Builds PushNotificationManager instances for dependency injection, taking the context, network
 * and device manager from providers each time one is requested.
 */
package com.fenvedex.framework.util;

import android.content.Context;

import com.fenvedex.network.Network;
import com.fenvedex.network.accounts.DeviceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<Context> contextProvider;
  private final Provider<Network> networkProvider;
  private final Provider<DeviceManager> deviceManagerProvider;
  
  public PushNotificationManager_Factory(Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<DeviceManager> deviceManagerProvider) {  
    // These checks only run when assertions are enabled, so in normal runs a null provider goes
    // unnoticed until get is called.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
  }
  
  @Override
  public PushNotificationManager get() {    
    // Calls each provider on every get, so every call builds a new manager.
    return new PushNotificationManager(contextProvider.get(), networkProvider.get(), deviceManagerProvider.get());
  }

  public static Factory<PushNotificationManager> create(Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<DeviceManager> deviceManagerProvider) {  
    return new PushNotificationManager_Factory(contextProvider, networkProvider, deviceManagerProvider);
  }
}
