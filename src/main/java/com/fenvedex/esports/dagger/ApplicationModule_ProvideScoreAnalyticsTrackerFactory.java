/*
 * Supplies a ScoreAnalyticsTracker from the module, resolving context, network and Gson on each
 * get() and passing the global-properties provider through unresolved. The graph hands it the
 * analytics Gson binding rather than the general one. It also wraps the factory so that the
 * tracker is built once and then shared, including with the ScoreAnalytics factory that depends on
 * it.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvedex.analytics.EsportsGlobalProperties;
import com.fenvedex.analytics.ScoreAnalyticsTracker;
import com.fenvedex.network.Network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideScoreAnalyticsTrackerFactory implements Factory<ScoreAnalyticsTracker> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Network> networkProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<EsportsGlobalProperties> globalPropertiesProvider;

  public ApplicationModule_ProvideScoreAnalyticsTrackerFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<Gson> gsonProvider, Provider<EsportsGlobalProperties> globalPropertiesProvider) {
    // Assertion checks only; with assertions disabled a null argument is accepted here and fails
    // at the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert globalPropertiesProvider != null;
    this.globalPropertiesProvider = globalPropertiesProvider;
  }

  @Override public ScoreAnalyticsTracker get() {    
    // Passing the provider instead of its value lets the tracker read global properties later;
    // calling get() here would hand the module a single value fixed at tracker construction.
    ScoreAnalyticsTracker result = module.provideScoreAnalyticsTracker(contextProvider.get(), networkProvider.get(), gsonProvider.get(), globalPropertiesProvider);
    // A null tracker is turned into a NullPointerException so the caching wrapper never stores
    // null.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<ScoreAnalyticsTracker> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Network> networkProvider, Provider<Gson> gsonProvider, Provider<EsportsGlobalProperties> globalPropertiesProvider) {  
    return new ApplicationModule_ProvideScoreAnalyticsTrackerFactory(module, contextProvider, networkProvider, gsonProvider, globalPropertiesProvider);
  }
}
