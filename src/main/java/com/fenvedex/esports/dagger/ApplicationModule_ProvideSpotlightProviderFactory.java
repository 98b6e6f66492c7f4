/*
 * Builds a SpotlightProvider from the Network binding. get asks the Network provider for an
 * instance, passes it to ApplicationModule, and returns the result after a null check.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.esports.provider.SpotlightProvider;
import com.fenvedex.network.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSpotlightProviderFactory implements Factory<SpotlightProvider> {
  private final ApplicationModule module;
  /**
   * The Network provider is queried on every get, so this factory adds no sharing of its own
   * across calls.
   */
  private final Provider<Network> networkProvider;

  public ApplicationModule_ProvideSpotlightProviderFactory(ApplicationModule module, Provider<Network> networkProvider) {  
    assert module != null;
    this.module = module;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public SpotlightProvider get() {    
    SpotlightProvider provided = module.provideSpotlightProvider(networkProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static shortcut over the constructor with identical arguments.
   */
  public static Factory<SpotlightProvider> create(ApplicationModule module, Provider<Network> networkProvider) {  
    return new ApplicationModule_ProvideSpotlightProviderFactory(module, networkProvider);
  }
}
