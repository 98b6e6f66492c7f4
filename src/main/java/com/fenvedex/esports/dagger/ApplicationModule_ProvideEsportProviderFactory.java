/*
 * Dagger factory that asks its provider for a Network and hands it to
 * ApplicationModule.provideEsportProvider, returning the result.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.esports.provider.EsportProvider;
import com.fenvedex.network.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEsportProviderFactory implements Factory<EsportProvider> {
  private final ApplicationModule module;
  private final Provider<Network> networkProvider;

  public ApplicationModule_ProvideEsportProviderFactory(ApplicationModule module, Provider<Network> networkProvider) {  
    assert module != null;
    this.module = module;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public EsportProvider get() {    
    // Nothing is cached here: every get resolves the Network provider and builds a new
    // EsportProvider unless a scoping provider wraps this factory.
    EsportProvider provided = module.provideEsportProvider(networkProvider.get());
    // The module method is not @Nullable, so a null result becomes an immediate
    // NullPointerException with a fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EsportProvider> create(ApplicationModule module, Provider<Network> networkProvider) {  
    return new ApplicationModule_ProvideEsportProviderFactory(module, networkProvider);
  }
}
