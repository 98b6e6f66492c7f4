/*
 * Dagger factory for EsportsGlobalProperties, built from the KontagentAnalytics provider through
 * ApplicationModule.provideGlobalAnalyticsProperties.
 */
package com.fenvedex.esports.dagger;

import com.fenvedex.analytics.EsportsGlobalProperties;
import com.fenvedex.analytics.KontagentAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlobalAnalyticsPropertiesFactory implements Factory<EsportsGlobalProperties> {
  private final ApplicationModule module;
  private final Provider<KontagentAnalytics> kontagentAnalyticsProvider;

  public ApplicationModule_ProvideGlobalAnalyticsPropertiesFactory(ApplicationModule module, Provider<KontagentAnalytics> kontagentAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    assert kontagentAnalyticsProvider != null;
    this.kontagentAnalyticsProvider = kontagentAnalyticsProvider;
  }

  @Override
  public EsportsGlobalProperties get() {    
    // The module binding carries no scope, so each get yields a new properties object, and the
    // Provider parameters in ScoreAnalytics and its tracker receive fresh ones.
    EsportsGlobalProperties provided = module.provideGlobalAnalyticsProperties(kontagentAnalyticsProvider.get());
    // A null from the module is turned into a NullPointerException here rather than passed on to
    // consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static way to build the factory, equivalent to the constructor.
   */
  public static Factory<EsportsGlobalProperties> create(ApplicationModule module, Provider<KontagentAnalytics> kontagentAnalyticsProvider) {  
    return new ApplicationModule_ProvideGlobalAnalyticsPropertiesFactory(module, kontagentAnalyticsProvider);
  }
}
