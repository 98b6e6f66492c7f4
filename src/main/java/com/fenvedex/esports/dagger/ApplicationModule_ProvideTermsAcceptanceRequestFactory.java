/*
 * Supplies a TermsAcceptanceRequest by resolving context, shared preferences, Gson and
 * geo-location, calling the module's provideTermsAcceptanceRequest and rejecting null. Unlike most
 * bindings in the graph, this factory is used without a caching wrapper. Every
 * getTermsAcceptanceRequest() call therefore runs the module method anew, while the four inputs
 * come from cached providers and are the same objects each time.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenvedex.esports.network.request.TermsAcceptanceRequest;
import com.fenvedex.framework.util.GeoLocation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTermsAcceptanceRequestFactory implements Factory<TermsAcceptanceRequest> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPrefsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<GeoLocation> geoLocationProvider;

  public ApplicationModule_ProvideTermsAcceptanceRequestFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<Gson> gsonProvider, Provider<GeoLocation> geoLocationProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert geoLocationProvider != null;
    this.geoLocationProvider = geoLocationProvider;
  }

  @Override public TermsAcceptanceRequest get() {    
    // Resolving geoLocation can set off a long chain on first use: the graph's geo-location
    // binding needs ScoreAnalytics, which needs the tracker, and the tracker needs the network,
    // request queue and disk cache.
    TermsAcceptanceRequest result = module.provideTermsAcceptanceRequest(contextProvider.get(), sharedPrefsProvider.get(), gsonProvider.get(), geoLocationProvider.get());
    // Null is rejected here because the module method is not declared @Nullable.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TermsAcceptanceRequest> create(ApplicationModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<Gson> gsonProvider, Provider<GeoLocation> geoLocationProvider) {  
    return new ApplicationModule_ProvideTermsAcceptanceRequestFactory(module, contextProvider, sharedPrefsProvider, gsonProvider, geoLocationProvider);
  }
}
