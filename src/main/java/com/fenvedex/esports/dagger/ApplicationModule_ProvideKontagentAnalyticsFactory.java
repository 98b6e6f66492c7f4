/*
 * Assembles a KontagentAnalytics object from three other bindings. On each get it resolves a
 * Context, SharedPreferences and Gson from their providers and hands all three to
 * ApplicationModule. A null result is rejected with a NullPointerException, so callers never
 * receive null.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fenvedex.analytics.KontagentAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideKontagentAnalyticsFactory implements Factory<KontagentAnalytics> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPrefsProvider;
  private final Provider<Gson> gsonProvider;

  /**
   * Each assert checks its argument only when Java assertions are enabled at run time.
   */
  public ApplicationModule_ProvideKontagentAnalyticsFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<Gson> gsonProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public KontagentAnalytics get() {    
    // The three providers are asked in argument order, left to right, each exactly once per get
    // call, before the module method runs.
    KontagentAnalytics provided = module.provideKontagentAnalytics(contextProvider.get(), sharedPrefsProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<KontagentAnalytics> create(ApplicationModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<Gson> gsonProvider) {  
    return new ApplicationModule_ProvideKontagentAnalyticsFactory(module, contextProvider, sharedPrefsProvider, gsonProvider);
  }
}
