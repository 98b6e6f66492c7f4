/*
 * Dagger factory that produces the app's Network by resolving Context, RequestQueue and
 * AccountManager and handing them to ApplicationModule.provideNetwork, which wraps them in a
 * VolleyNetwork.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.fenvedex.network.Network;
import com.fenvedex.network.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkFactory implements Factory<Network> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * When this resolves through the module, the queue is already started, since the module calls
   * start before returning it.
   */
  private final Provider<RequestQueue> requestQueueProvider;
  private final Provider<AccountManager> accountManagerProvider;

  public ApplicationModule_ProvideNetworkFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<RequestQueue> requestQueueProvider, Provider<AccountManager> accountManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public Network get() {    
    // Each call builds a new VolleyNetwork unless this factory sits behind a singleton wrapper,
    // which the module's @Singleton binding implies.
    Network provided = module.provideNetwork(contextProvider.get(), requestQueueProvider.get(), accountManagerProvider.get());
    // A null result from the module is rejected with a NullPointerException carrying a fixed
    // message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Network> create(ApplicationModule module, Provider<Context> contextProvider, Provider<RequestQueue> requestQueueProvider, Provider<AccountManager> accountManagerProvider) {  
    return new ApplicationModule_ProvideNetworkFactory(module, contextProvider, requestQueueProvider, accountManagerProvider);
  }
}
