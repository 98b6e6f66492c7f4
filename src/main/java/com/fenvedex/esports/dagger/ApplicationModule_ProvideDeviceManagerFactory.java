/*
 * Hands out the DeviceManager that ApplicationModule provides. It calls the module anew on every
 * get and turns a null result into a NullPointerException.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.network.accounts.DeviceManager;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDeviceManagerFactory(ApplicationModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceManager get() {    
    // The module call takes no arguments, so this factory depends on nothing else in the graph.
    DeviceManager provided = module.provideDeviceManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeviceManager> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideDeviceManagerFactory(module);
  }
}
