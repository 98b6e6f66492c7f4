/*
 * Dagger factory for GeoLocation that fetches Context, SharedPreferences and ScoreAnalytics from
 * three providers and forwards them, in that order, to ApplicationModule.provideGeoLocation.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.framework.util.GeoLocation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGeoLocationFactory implements Factory<GeoLocation> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> sharedPrefsProvider;
  /**
   * ScoreAnalytics depends on several analytics bindings, so resolving this provider can build a
   * large part of the analytics graph.
   */
  private final Provider<ScoreAnalytics> scoreAnalyticsProvider;

  public ApplicationModule_ProvideGeoLocationFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<ScoreAnalytics> scoreAnalyticsProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert scoreAnalyticsProvider != null;
    this.scoreAnalyticsProvider = scoreAnalyticsProvider;
  }

  @Override
  public GeoLocation get() {    
    // Arguments are resolved left to right on each call, and a null result is rejected just below.
    GeoLocation provided = module.provideGeoLocation(contextProvider.get(), sharedPrefsProvider.get(), scoreAnalyticsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static way to build the factory, taking the same four arguments as the constructor.
   */
  public static Factory<GeoLocation> create(ApplicationModule module, Provider<Context> contextProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<ScoreAnalytics> scoreAnalyticsProvider) {  
    return new ApplicationModule_ProvideGeoLocationFactory(module, contextProvider, sharedPrefsProvider, scoreAnalyticsProvider);
  }
}
