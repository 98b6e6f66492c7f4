/*
 * Provides a SubscriptionMirror by pulling a Network from its provider and handing it to
 * ApplicationModule each time get runs. A null from the module ends in a NullPointerException.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.esports.myscore.SubscriptionMirror;
import com.fenvedex.network.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSubscriptionMirrorFactory implements Factory<SubscriptionMirror> {
  private final ApplicationModule module;
  private final Provider<Network> networkProvider;

  public ApplicationModule_ProvideSubscriptionMirrorFactory(ApplicationModule module, Provider<Network> networkProvider) {  
    assert module != null;
    this.module = module;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
  }

  @Override
  public SubscriptionMirror get() {    
    // The Network is resolved here inside get, not in the constructor, so building the factory
    // never touches the Network binding.
    SubscriptionMirror provided = module.provideSubscriptionMirror(networkProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SubscriptionMirror> create(ApplicationModule module, Provider<Network> networkProvider) {  
    return new ApplicationModule_ProvideSubscriptionMirrorFactory(module, networkProvider);
  }
}
