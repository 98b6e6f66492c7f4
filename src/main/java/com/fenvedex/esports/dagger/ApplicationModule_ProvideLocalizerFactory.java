/*
 * Dagger factory for Localizer: on each get it resolves Context, Network, Gson and
 * PushNotificationManager from four providers and passes them to
 * ApplicationModule.provideLocalizer. That module method also builds a Translator from the Network
 * and Gson.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvedex.framework.localization.Localizer;
import com.fenvedex.framework.util.PushNotificationManager;
import com.fenvedex.network.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocalizerFactory implements Factory<Localizer> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Network> networkProvider;
  /**
   * This is the unqualified Gson binding built from JsonParserProvider, not the analyticsGson
   * variant.
   */
  private final Provider<Gson> gsonProvider;
  private final Provider<PushNotificationManager> pushNotificationManagerProvider;

  public ApplicationModule_ProvideLocalizerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<Gson> gsonProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert pushNotificationManagerProvider != null;
    this.pushNotificationManagerProvider = pushNotificationManagerProvider;
  }

  @Override
  public Localizer get() {    
    // Resolving the Network provider can in turn build the RequestQueue and AccountManager that
    // the network depends on.
    Localizer provided = module.provideLocalizer(contextProvider.get(), networkProvider.get(), gsonProvider.get(), pushNotificationManagerProvider.get());
    // A null from the module is rejected with a NullPointerException instead of being returned.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static way to build the factory, taking the same five arguments as the constructor.
   */
  public static Factory<Localizer> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<Gson> gsonProvider, Provider<PushNotificationManager> pushNotificationManagerProvider) {  
    return new ApplicationModule_ProvideLocalizerFactory(module, contextProvider, networkProvider, gsonProvider, pushNotificationManagerProvider);
  }
}
