/*
 * Supplies ScoreAnalytics by calling the module's provideScoreAnalytics with seven inputs taken
 * from the stored providers. Six are resolved with get() at call time. The global-properties
 * provider is forwarded unresolved, so the module decides when, and how often, to read it. A null
 * return is rejected with a NullPointerException. The class keeps no instance itself; in the
 * application graph it is wrapped in a ScopedProvider, so later calls reuse the first result.
 */
package com.fenvedex.esports.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvedex.analytics.EsportsGlobalProperties;
import com.fenvedex.analytics.KontagentAnalytics;
import com.fenvedex.analytics.ScoreAnalytics;
import com.fenvedex.analytics.ScoreAnalyticsTracker;
import com.fenvedex.analytics.abtests.AbTestManager;
import com.fenvedex.network.accounts.AccountObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideScoreAnalyticsFactory implements Factory<ScoreAnalytics> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<KontagentAnalytics> kontagentAnalyticsProvider;
  private final Provider<ScoreAnalyticsTracker> scoreAnalyticsTrackerProvider;
  private final Provider<EsportsGlobalProperties> globalPropertiesProvider;
  private final Provider<AbTestManager> abTestManagerProvider;
  private final Provider<AccountObserver> accountObserverProvider;

  public ApplicationModule_ProvideScoreAnalyticsFactory(ApplicationModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<KontagentAnalytics> kontagentAnalyticsProvider, Provider<ScoreAnalyticsTracker> scoreAnalyticsTrackerProvider, Provider<EsportsGlobalProperties> globalPropertiesProvider, Provider<AbTestManager> abTestManagerProvider, Provider<AccountObserver> accountObserverProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider is stored and only
    // fails when get() reaches it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert kontagentAnalyticsProvider != null;
    this.kontagentAnalyticsProvider = kontagentAnalyticsProvider;
    assert scoreAnalyticsTrackerProvider != null;
    this.scoreAnalyticsTrackerProvider = scoreAnalyticsTrackerProvider;
    assert globalPropertiesProvider != null;
    this.globalPropertiesProvider = globalPropertiesProvider;
    assert abTestManagerProvider != null;
    this.abTestManagerProvider = abTestManagerProvider;
    assert accountObserverProvider != null;
    this.accountObserverProvider = accountObserverProvider;
  }

  @Override public ScoreAnalytics get() {    
    // globalPropertiesProvider goes over as a Provider, not a value. In the graph that provider is
    // not scoped, so each read the module makes through it calls the module's global-properties
    // method again instead of reusing one object.
    ScoreAnalytics result = module.provideScoreAnalytics(contextProvider.get(), gsonProvider.get(), kontagentAnalyticsProvider.get(), scoreAnalyticsTrackerProvider.get(), globalPropertiesProvider, abTestManagerProvider.get(), accountObserverProvider.get());
    // Null from the module is reported here, at the binding that produced it, rather than
    // surfacing later in a caller.
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  /**
   * Static entry point the graph uses; it only stores its arguments, so nothing is resolved until
   * get() is called.
   */
  public static Factory<ScoreAnalytics> create(ApplicationModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<KontagentAnalytics> kontagentAnalyticsProvider, Provider<ScoreAnalyticsTracker> scoreAnalyticsTrackerProvider, Provider<EsportsGlobalProperties> globalPropertiesProvider, Provider<AbTestManager> abTestManagerProvider, Provider<AccountObserver> accountObserverProvider) {  
    return new ApplicationModule_ProvideScoreAnalyticsFactory(module, contextProvider, gsonProvider, kontagentAnalyticsProvider, scoreAnalyticsTrackerProvider, globalPropertiesProvider, abTestManagerProvider, accountObserverProvider);
  }
}
