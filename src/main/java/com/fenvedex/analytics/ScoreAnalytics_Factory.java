/*
 * Builds ScoreAnalytics instances for Dagger by holding one Provider per constructor dependency
 * and resolving them each time get() is called. The constructor and the static create() take the
 * same seven providers in the same order, and create() only forwards them to the constructor.
 * Every get() call returns a new ScoreAnalytics, so any sharing of a single instance has to come
 * from outside this class.
 */
package com.fenvedex.analytics;

import android.content.Context;

import com.google.gson.Gson;
import com.fenvedex.analytics.abtests.AbTestManager;
import com.fenvedex.network.accounts.AccountObserver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScoreAnalytics_Factory implements Factory<ScoreAnalytics> {
  private final Provider<Context> appContextProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<KontagentAnalytics> kontagentAnalyticsProvider;
  private final Provider<ScoreAnalyticsTracker> scoreAnalyticsProvider;
  private final Provider<EsportsGlobalProperties> propertiesProvider;
  private final Provider<AbTestManager> abTestManagerProvider;
  private final Provider<AccountObserver> accountObserverProvider;

  public ScoreAnalytics_Factory(
      Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider,
      Provider<KontagentAnalytics> kontagentAnalyticsProvider,
      Provider<ScoreAnalyticsTracker> scoreAnalyticsProvider,
      Provider<EsportsGlobalProperties> propertiesProvider,
      Provider<AbTestManager> abTestManagerProvider,
      Provider<AccountObserver> accountObserverProvider) {
    // Each assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // silently and fails with a NullPointerException on the first get().
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert kontagentAnalyticsProvider != null;
    this.kontagentAnalyticsProvider = kontagentAnalyticsProvider;
    assert scoreAnalyticsProvider != null;
    this.scoreAnalyticsProvider = scoreAnalyticsProvider;
    assert propertiesProvider != null;
    this.propertiesProvider = propertiesProvider;
    assert abTestManagerProvider != null;
    this.abTestManagerProvider = abTestManagerProvider;
    assert accountObserverProvider != null;
    this.accountObserverProvider = accountObserverProvider;
  }

  @Override
  public ScoreAnalytics get() {
    // Six providers are resolved here, once per call, in the constructor's parameter order;
    // propertiesProvider alone is passed unresolved, so ScoreAnalytics decides when, and how
    // often, to read EsportsGlobalProperties.
    return new ScoreAnalytics(
        appContextProvider.get(),
        gsonProvider.get(),
        kontagentAnalyticsProvider.get(),
        scoreAnalyticsProvider.get(),
        propertiesProvider,
        abTestManagerProvider.get(),
        accountObserverProvider.get());
  }

  /**
   * Static entry point that forwards its arguments unchanged to the constructor and returns the
   * result typed as the Factory interface.
   */
  public static Factory<ScoreAnalytics> create(
      Provider<Context> appContextProvider,
      Provider<Gson> gsonProvider,
      Provider<KontagentAnalytics> kontagentAnalyticsProvider,
      Provider<ScoreAnalyticsTracker> scoreAnalyticsProvider,
      Provider<EsportsGlobalProperties> propertiesProvider,
      Provider<AbTestManager> abTestManagerProvider,
      Provider<AccountObserver> accountObserverProvider) {
    return new ScoreAnalytics_Factory(
        appContextProvider,
        gsonProvider,
        kontagentAnalyticsProvider,
        scoreAnalyticsProvider,
        propertiesProvider,
        abTestManagerProvider,
        accountObserverProvider);
  }
}
